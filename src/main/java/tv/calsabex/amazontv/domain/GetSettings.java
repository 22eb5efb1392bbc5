/*
 * Retrieves the account settings for a session id from the account source and relays them through
 * the use case's inherited callback. The anonymous callback wraps the settings object in
 * ResponseValue on success or forwards the error object unchanged.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.GetAccountSettingsResponse;
import tv.calsabex.amazontv.source.AccountDataSource;

@AllArgsConstructor
public class GetSettings extends UseCase<GetSettings.RequestValues, GetSettings.ResponseValue> {

    private final AccountDataSource dataSource;

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.getSettings(requestValues.getSid(), new AccountDataSource.GetSettingsCallback() {
            @Override
            public void onSuccess(GetAccountSettingsResponse.Settings settings) {
                useCaseCallback.onSuccess(new ResponseValue(settings));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        });
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private final GetAccountSettingsResponse.Settings settings;

        public ResponseValue(final GetAccountSettingsResponse.Settings settings) {
            this.settings = settings;
        }

        public GetAccountSettingsResponse.Settings getSettings() {
            return settings;
        }
    }

    /**
     * Built the same way: there is only a getter for the final sid, and equality is by identity.
     */
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;

        public RequestValues(final String sid) {
            this.sid = sid;
        }

        public String getSid() {
            return sid;
        }
    }
}
