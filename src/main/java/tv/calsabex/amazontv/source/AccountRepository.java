/*
 * Implements the account operations by running each OnlineCalsaBexApi call synchronously and
 * turning the result into one callback invocation before the method returns. Most methods follow
 * the same ladder: a non-successful HTTP status gives Error(0, "Data not found"), a null body
 * gives Error(0, "Empty response"), an error object in the body is forwarded as it is, and
 * otherwise the body's payload goes to onSuccess. Transport failures arrive as exceptions and are
 * reported as Error(-1, message). Because execute() blocks, the caller picks the thread, and the
 * callback runs on that same thread.
 */
package tv.calsabex.amazontv.source;

import java.io.IOException;

import retrofit2.Response;

import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.model.Error;
import tv.calsabex.amazontv.model.GetAccountResponse;
import tv.calsabex.amazontv.model.GetAccountSettingsResponse;
import tv.calsabex.amazontv.model.Login;
import tv.calsabex.amazontv.model.Logout;
import tv.calsabex.amazontv.model.NoConnectivityException;
import tv.calsabex.amazontv.model.OnlineCalsaBexResponse;

public class AccountRepository implements AccountDataSource {
    /**
     * The single API client all six methods call; it is supplied once through the constructor and
     * never replaced.
     */
    private final OnlineCalsaBexApi onlineCalsaBexApi;

    public AccountRepository(final OnlineCalsaBexApi onlineCalsaBexApi) {
        this.onlineCalsaBexApi = onlineCalsaBexApi;
    }

    @Override
    public void login(String login, String password, LoginCallback callback) {
        // Every outcome, including an IOException, is reported through the callback.
        try {
            // execute() blocks until the HTTP exchange finishes, so the callback below fires on
            // the calling thread before login returns.
            Response<Login> response = onlineCalsaBexApi.login(login, password).execute();
            // As in the other methods here, a non-successful HTTP status is reported as an error.
            if (response.isSuccessful()) {
                Login loginBody = response.body();
                if (loginBody == null) {
                    // Code 0 marks failures decided after a response arrived; -1 is kept for the
                    // transport exceptions below.
                    callback.onError(new Error(0, "Empty response"));
                } else if (loginBody.getError() != null) {
                    callback.onError(loginBody.getError());
                } else {
                    // For example, a body with no error and sid "abc" passes "abc" and its account
                    // object straight to the caller.
                    callback.onSuccess(loginBody.getSid(), loginBody.getAccount());
                }
            } else {
                callback.onError(new Error(0, "Data not found"));
            }
        } catch (NoConnectivityException ex) {
            // A connectivity failure is reported with its message but, unlike other IOExceptions,
            // prints no stack trace.
            callback.onError(new Error(-1, ex.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            // getMessage() may be null, and that null then reaches the callback inside the Error.
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void logout(String sid, LogoutCallback callback) {
        try {
            Response<Logout> loginResponse = onlineCalsaBexApi.logout(sid).execute();
            // A non-successful HTTP status is reported as an error, matching login and the other
            // methods.
            if (loginResponse.isSuccessful()) {
                Logout logout = loginResponse.body();
                // Only a missing body fails here; the Logout content is never inspected, so any
                // non-null body counts as success.
                if (logout == null) {
                    callback.onError(new Error(0, "Empty response"));
                } else {
                    callback.onSuccess();
                }
            } else {
                callback.onError(new Error(0, "Data not found"));
            }
        } catch (NoConnectivityException ex) {
            callback.onError(new Error(-1, ex.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getSettings(String sid, GetSettingsCallback callback) {
        try {
            Response<GetAccountSettingsResponse> getAccountSettingsResponse = onlineCalsaBexApi.getSettings(sid).execute();
            if (getAccountSettingsResponse.isSuccessful()) {
                GetAccountSettingsResponse getAccountSettings = getAccountSettingsResponse.body();
                if (getAccountSettings == null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if (getAccountSettings.getError() == null) {
                    callback.onSuccess(getAccountSettings.getSettings());
                } else {
                    callback.onError(getAccountSettings.getError());
                }
            } else {
                callback.onError(new Error(0, "Data not found"));
            }
        } catch (NoConnectivityException ex) {
            callback.onError(new Error(-1, ex.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getAccount(String sid, GetAccountCallback callback) {
        try {
            // Same ladder as login, but success delivers only the account, without a session id.
            Response<GetAccountResponse> getAccountResponse = onlineCalsaBexApi.getAccount(sid).execute();
            if (getAccountResponse.isSuccessful()) {
                GetAccountResponse getAccount = getAccountResponse.body();
                if (getAccount == null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if (getAccount.getError() != null) {
                    callback.onError(getAccount.getError());
                } else {
                    callback.onSuccess(getAccount.getAccount());
                }
            } else {
                callback.onError(new Error(0, "Data not found"));
            }
        } catch (NoConnectivityException ex) {
            callback.onError(new Error(-1, ex.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void updateSettings(String sid, String param, String value, UpdateSettingsCallback callback) {
        try {
            // param and value are sent as given; nothing here checks that the setting name exists.
            Response<OnlineCalsaBexResponse> updateSettingsResponse = onlineCalsaBexApi.updateSettings(sid, param, value).execute();
            if (updateSettingsResponse.isSuccessful()) {
                OnlineCalsaBexResponse updateSettings = updateSettingsResponse.body();
                // Nested form of the same ladder: a body without an error means the change was
                // accepted.
                if (updateSettings != null) {
                    if (updateSettings.getError() == null) {
                        callback.onSuccess();
                    } else {
                        callback.onError(updateSettings.getError());
                    }
                } else {
                    callback.onError(new Error(0, "Empty response"));
                }
            } else {
                callback.onError(new Error(0, "Data not found"));
            }
        } catch (NoConnectivityException ex) {
            callback.onError(new Error(-1, ex.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Error(-1, e.getMessage()));
        }
    }

    @Override
    public void updateCode(String sid, String oldCode, String newCode, UpdateCodeCallback callback) {
        try {
            Response<OnlineCalsaBexResponse> updateCodeResponse = onlineCalsaBexApi.updateCode(sid, oldCode, oldCode, newCode, newCode).execute();
            if (updateCodeResponse.isSuccessful()) {
                OnlineCalsaBexResponse updateCode = updateCodeResponse.body();
                // As with updateSettings, success carries no data; the caller learns only that the
                // server reported no error.
                if (updateCode == null) {
                    callback.onError(new Error(0, "Empty response"));
                } else if (updateCode.getError() != null) {
                    callback.onError(updateCode.getError());
                } else {
                    callback.onSuccess();
                }
            } else {
                callback.onError(new Error(0, "Data not found"));
            }
        } catch (NoConnectivityException ex) {
            callback.onError(new Error(-1, ex.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            // Errors built in this class use -1 only for exceptions and 0 for everything else;
            // server-sent errors keep their own codes.
            callback.onError(new Error(-1, e.getMessage()));
        }
    }
}
