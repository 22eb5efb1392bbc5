/*
 * Wraps account and settings requests to the online service as LiveData of Resource, each built
 * from an anonymous NetworkBoundResource. Methods that return data keep a per-call
 * MutableLiveData. Their saveCallResult posts the part of the response they need into it, and
 * loadFromDb returns that same holder. Methods typed Resource<Void> return a fresh null holder
 * from loadFromDb and leave saveCallResult empty. Every createCall runs its Retrofit request
 * synchronously and turns a caught exception into an ApiErrorResponse with code 0.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.NetworkBoundResource;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.ApiErrorResponse;
import tv.calsabex.amazontv.data.api.ApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.entity.Account;
import tv.calsabex.amazontv.data.api.entity.AccountDetails;
import tv.calsabex.amazontv.data.api.entity.Login;
import tv.calsabex.amazontv.data.api.entity.Logout;
import tv.calsabex.amazontv.data.api.entity.SettingsDetails;
import tv.calsabex.amazontv.data.api.entity.UpdateSettingsResult;

/**
 * Account and settings calls against the online service; each method fetches every time.
 */
public class UserRepository {

    /**
     * The service and the executors are the only collaborators kept; each request method builds
     * its own resource around them.
     */
    private final CalsaBexOnlineService networkService;
    private final AppExecutors executors;

    @Inject
    public UserRepository(AppDatabase db, CalsaBexOnlineService networkService, AppExecutors executors) {
        this.networkService = networkService;
        this.executors = executors;
    }

    public LiveData<Resource<Login>> signIn(final String username, final String password) {
        MutableLiveData<Login> result = new MutableLiveData<>(null);
        // The holder is captured by both saveCallResult and loadFromDb, which ties the posted
        // Login to the LiveData the resource reads.
        return new NetworkBoundResource<Login, Login>(executors) {

            @Override
            protected void saveCallResult(Login callResult) {
                // The whole Login body is posted, not a nested part of it.
                result.postValue(callResult);
            }

            @Override
            protected boolean shouldFetch(Login data) {
                return true;
            }

            @Override
            protected LiveData<Login> loadFromDb() {
                return result;
            }

            @Override
            protected LiveData<ApiResponse<Login>> createCall() {
                try {
                    // Sends the username and password along with two fixed string arguments that
                    // are the same on every call.
                    Response<Login> response = networkService
                            .getCalsaBexApi()
                            .signIn(username, password, "apple", "all")
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    // printStackTrace only logs the exception; the caller still learns of the
                    // failure through the error response returned next.
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Sends the given session id to sign out; nothing from the Logout body is kept.
     */
    public LiveData<Resource<Void>> signOut(final String sid) {
        return new NetworkBoundResource<Void, Logout>(executors) {

            // Empty because the resource type is Void, so there is no value to publish.
            @Override
            protected void saveCallResult(Logout callResult) {

            }

            @Override
            protected boolean shouldFetch(Void data) {
                return true;
            }

            @Override
            protected LiveData<Void> loadFromDb() {
                // Each call gets a new holder whose value stays null, since nothing ever posts to
                // it.
                return new MutableLiveData<>(null);
            }

            @Override
            protected LiveData<ApiResponse<Logout>> createCall() {
                try {
                    Response<Logout> response = networkService
                            .getCalsaBexApi()
                            .signOut(sid)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Fetches account details for the session and publishes only the Account inside them.
     */
    public LiveData<Resource<Account>> getAccountDetails(final String sid) {
        MutableLiveData<Account> result = new MutableLiveData<>(null);
        return new NetworkBoundResource<Account, AccountDetails>(executors) {

            @Override
            protected void saveCallResult(AccountDetails callResult) {
                // getAccount extracts the nested Account, so the caller never sees the rest of
                // AccountDetails.
                result.postValue(callResult.getAccount());
            }

            @Override
            protected boolean shouldFetch(Account data) {
                return true;
            }

            @Override
            protected LiveData<Account> loadFromDb() {
                return result;
            }

            @Override
            protected LiveData<ApiResponse<AccountDetails>> createCall() {
                try {
                    Response<AccountDetails> response = networkService
                            .getCalsaBexApi()
                            .getAccountDetails(sid)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Issues the same getAccountDetails request as getAccountDetails but publishes only the server
     * time as an Integer. Calling both methods therefore makes two separate requests.
     */
    public LiveData<Resource<Integer>> fetchServerTimestamp(final String sid) {
        MutableLiveData<Integer> result = new MutableLiveData<>(null);
        return new NetworkBoundResource<Integer, AccountDetails>(executors) {

            @Override
            protected void saveCallResult(AccountDetails callResult) {
                // Only getServerTime is read from the response, and the account data in the same
                // body is dropped.
                result.postValue(callResult.getServerTime());
            }

            @Override
            protected boolean shouldFetch(Integer data) {
                return true;
            }

            @Override
            protected LiveData<Integer> loadFromDb() {
                return result;
            }

            @Override
            protected LiveData<ApiResponse<AccountDetails>> createCall() {
                try {
                    Response<AccountDetails> response = networkService
                            .getCalsaBexApi()
                            .getAccountDetails(sid)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Calls getSettingsVars and publishes only the nested Settings object.
     */
    public LiveData<Resource<SettingsDetails.Settings>> getSettings(final String sid) {
        MutableLiveData<SettingsDetails.Settings> result = new MutableLiveData<>(null);
        return new NetworkBoundResource<SettingsDetails.Settings, SettingsDetails>(executors) {

            @Override
            protected void saveCallResult(SettingsDetails callResult) {
                result.postValue(callResult.getSettings());
            }

            @Override
            protected boolean shouldFetch(SettingsDetails.Settings data) {
                return true;
            }

            @Override
            protected LiveData<SettingsDetails.Settings> loadFromDb() {
                return result;
            }

            @Override
            protected LiveData<ApiResponse<SettingsDetails>> createCall() {
                try {
                    Response<SettingsDetails> response = networkService
                            .getCalsaBexApi()
                            .getSettingsVars(sid)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Passes all four codes to setParentCode unchanged as ints; nothing here compares newCode with
     * confirmCode or checks oldCode.
     */
    public LiveData<Resource<Void>> changeParentCode(final String sid,
                                                     final int parentCode,
                                                     final int oldCode,
                                                     final int newCode,
                                                     final int confirmCode) {
        // The response is typed SettingsDetails, but its content is dropped by the empty
        // saveCallResult.
        return new NetworkBoundResource<Void, SettingsDetails>(executors) {

            @Override
            protected void saveCallResult(SettingsDetails callResult) {
            }

            @Override
            protected boolean shouldFetch(Void data) {
                // Returns true, so createCall always sends the request for this resource.
                return true;
            }

            @Override
            protected LiveData<Void> loadFromDb() {
                return new MutableLiveData<>(null);
            }

            @Override
            protected LiveData<ApiResponse<SettingsDetails>> createCall() {
                try {
                    Response<SettingsDetails> response = networkService
                            .getCalsaBexApi()
                            .setParentCode(sid, parentCode, oldCode, newCode, confirmCode)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (Exception e) {
                    // This catch takes any Exception, not only IOException, so runtime errors
                    // raised by the call also become an error response with code 0.
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Sends one param and value pair, both as strings, for the session; the UpdateSettingsResult
     * body is not kept.
     */
    public LiveData<Resource<Void>> setSettingsParam(
            final String sid,
            final String param,
            final String value) {
        return new NetworkBoundResource<Void, UpdateSettingsResult>(executors) {

            @Override
            protected void saveCallResult(UpdateSettingsResult callResult) {

            }

            @Override
            protected boolean shouldFetch(Void data) {
                return true;
            }

            @Override
            protected LiveData<Void> loadFromDb() {
                return new MutableLiveData<>(null);
            }

            @Override
            protected LiveData<ApiResponse<UpdateSettingsResult>> createCall() {
                try {
                    Response<UpdateSettingsResult> response = networkService
                            .getCalsaBexApi()
                            .setSettingsVar(sid, param, value)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    // Here the IOException is wrapped directly without being printed first.
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }
}
