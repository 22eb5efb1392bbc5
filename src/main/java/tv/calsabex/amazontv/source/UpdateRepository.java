/*
 * Fetches the app-update configuration from CalsaBexApi. getUpdate chooses the endpoint by build
 * variant and answers through a callback. update instead hands a LiveData to NetworkBoundResource,
 * with an in-memory MutableLiveData standing where a database would be. The two paths share only
 * the api field, and the executors are used only by update.
 */
package tv.calsabex.amazontv.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.api.CalsaBexApi;
import tv.calsabex.amazontv.model.CalsaBexUpdate;
import tv.calsabex.amazontv.source.oldsource.ApiErrorResponse;
import tv.calsabex.amazontv.source.oldsource.ApiResponse;
import tv.calsabex.amazontv.source.oldsource.CalsaBexOnlineApiResponse;

/**
 * Fetches update information from CalsaBexApi. getUpdate blocks until the response arrives, and
 * update wraps the same call in NetworkBoundResource.
 */
public class UpdateRepository implements UpdateDataSource {
    private final CalsaBexApi api;
    private final AppExecutors executors;

    @Inject
    public UpdateRepository(CalsaBexApi api, AppExecutors executors) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * Creates its own AppExecutors instead of taking one from the injected graph.
     */
    public UpdateRepository(CalsaBexApi calsaBexApi) {
        this.api = calsaBexApi;
        this.executors = new AppExecutors();
    }

    @Override
    public void getUpdate(@NonNull String device, @NonNull String serial,
                          @NonNull String appVersion, int appCode, @NonNull String androidVersion,
                          @NonNull String login, App.BuildVariant buildVariant,
                          @NonNull GetUpdateCallback callback) {
        Call<CalsaBexUpdate> call;

        // GOOGLE_PLAY and AMAZON each have their own endpoint, and any other variant uses
        // api.getUpdate; all three take the same six arguments.
        switch (buildVariant) {
            case GOOGLE_PLAY:
                call = api.getUpdateGooglePlay(device, serial, appVersion, appCode, androidVersion, login);
                break;
            case AMAZON:
                call = api.getUpdateAmazon(device, serial, appVersion, appCode, androidVersion, login);
                break;
            default:
                call = api.getUpdate(device, serial, appVersion, appCode, androidVersion, login);
        }

        try {
            Response<CalsaBexUpdate> configResponse = call.execute();

            if (configResponse.isSuccessful()) {
                CalsaBexUpdate update = configResponse.body();

                if (update == null) {
                    // A 2xx reply with no body is reported as Error code 0 with "Empty response",
                    // not with the HTTP status.
                    callback.onError(new tv.calsabex.amazontv.model.Error(0, "Empty response"));
                }
                else {
                    if (update.getError() != null) {
                        callback.onError(update.getError());
                    }
                    else {
                        callback.onSuccess(update.getResponse());
                    }
                }
            }
            else {
                // A non-2xx reply becomes a plain Exception with no status code, so onError may
                // receive an Error, this Exception, or the IOException below; that is why its
                // parameter is Object.
                callback.onError(new Exception("Data not found"));
            }
        } catch (IOException e) {
            // An I/O failure is logged and reported through the callback.
            e.printStackTrace();
            callback.onError(e);
        }
    }

    public LiveData<Resource<CalsaBexUpdate.Update>> update(final String device, final String serial,
                                                          final String appVersion, final String appCode,
                                                          final String androidVersion, final String login) {
        // Starts as null and serves as the stored data: loadFromDb returns it and saveCallResult
        // posts into it, so the update lasts only as long as this LiveData.
        final MutableLiveData<CalsaBexUpdate.Update> result = new MutableLiveData<>(null);

        return new NetworkBoundResource<CalsaBexUpdate.Update, CalsaBexUpdate>(executors) {
            @Override
            protected void saveCallResult(@NonNull CalsaBexUpdate item) {
                result.postValue(item.getUpdate());
            }

            @Override
            protected boolean shouldFetch(@NonNull CalsaBexUpdate.Update data) {
                // Always true, so every call to update goes to the network, whatever result holds.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<CalsaBexUpdate.Update> loadFromDb() {
                return result;
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CalsaBexUpdate>> createCall() {
                try {
                    // appCode arrives as a String and is parsed here; a non-numeric value throws
                    // NumberFormatException, which the IOException catch does not handle. This
                    // path always calls api.getUpdate, the endpoint getUpdate uses for variants
                    // other than GOOGLE_PLAY and AMAZON.
                    Response<CalsaBexUpdate> response = api.getUpdate(device, serial, appVersion,
                            Integer.parseInt(appCode), androidVersion, login).execute();

                    return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure is wrapped as an ApiErrorResponse with code -1 instead of
                    // being thrown.
                    return new MutableLiveData<>(new ApiErrorResponse<>(-1, e.getMessage()));
                }
            }
        }.getResult();
    }
}
