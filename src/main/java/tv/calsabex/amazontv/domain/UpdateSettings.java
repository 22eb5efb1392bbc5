/*
 * Writes one account setting, given as a parameter name and a value, through an account data
 * source for the session in RequestValues. Success becomes an empty ResponseValue. The error
 * object is cast to IError before it is forwarded through the inherited useCaseCallback.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.AccountDataSource;

public class UpdateSettings extends
        UseCase<UpdateSettings.RequestValues, UpdateSettings.ResponseValue> {

    private final AccountDataSource dataSource;

    public UpdateSettings(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // param and value are passed as Strings unchanged; this class does no conversion or
        // validation of either.
        dataSource.updateSettings(requestValues.getSid(), requestValues.getParam(), requestValues.getValue(), new AccountDataSource.UpdateSettingsCallback() {
            @Override
            public void onSuccess() {
                useCaseCallback.onSuccess(new ResponseValue());
            }

            @Override
            public void onError(Object error) {
                // The cast assumes an IError; any other type throws ClassCastException.
                IError e = (IError) error;
                useCaseCallback.onError(e);
            }
        });
    }

    @Data
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;
        private final String param;
        private final String value;

    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {
    }
}
