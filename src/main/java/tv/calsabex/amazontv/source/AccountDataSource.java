/*
 * Declares the account operations a backend must offer, each reporting its outcome through its own
 * callback with one success method and an onError that takes any object as the error. Every call
 * except login takes a session id; login supplies that id on success together with the account.
 */
package tv.calsabex.amazontv.source;

import tv.calsabex.amazontv.model.Account;
import tv.calsabex.amazontv.model.GetAccountSettingsResponse;

public interface AccountDataSource {

    interface LoginCallback {
        void onSuccess(String sid, Account account);

        void onError(Object error);
    }

    void login(String login, String password, LoginCallback callback);

    interface LogoutCallback {
        void onSuccess();

        void onError(Object error);
    }

    void logout(String sid, LogoutCallback callback);

    interface GetSettingsCallback {
        void onSuccess(GetAccountSettingsResponse.Settings settings);

        void onError(Object error);
    }

    void getSettings(String sid, GetSettingsCallback callback);

    interface GetAccountCallback {
        void onSuccess(Account account);

        void onError(Object error);
    }

    void getAccount(String sid, GetAccountCallback callback);

    interface UpdateSettingsCallback {
        void onSuccess();

        void onError(Object error);
    }

    /**
     * Changes one named setting to a new value; success carries no data.
     */
    void updateSettings(String sid, String param, String value, UpdateSettingsCallback callback);

    interface UpdateCodeCallback {
        void onSuccess();

        void onError(Object error);
    }

    void updateCode(String sid, String oldCode, String newCode, UpdateCodeCallback callback);

}
