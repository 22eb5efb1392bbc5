/*
 * Declares how an app-update configuration is fetched, with either a CalsaBexUpdate.Update or an
 * error object reported through GetUpdateCallback.
 */
package tv.calsabex.amazontv.source;

import androidx.annotation.NonNull;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.model.CalsaBexUpdate;

public interface UpdateDataSource {
    interface GetUpdateCallback {
        void onSuccess(CalsaBexUpdate.Update config);

        void onError(@NonNull Object object);
    }

    /**
     * In UpdateRepository, buildVariant decides which update endpoint is called.
     */
    void getUpdate(@NonNull String device, @NonNull String serial,
                   @NonNull String appVersion, int appCode, @NonNull String androidVersion,
                   @NonNull String login, @NonNull App.BuildVariant buildVariant,
                   @NonNull GetUpdateCallback callback);
}
