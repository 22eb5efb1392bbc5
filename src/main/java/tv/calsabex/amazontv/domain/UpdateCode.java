/*
 * Changes a code on the account by sending the session id, old code and new code to an account
 * data source. The asynchronous updateCode call reports either plain success, which becomes an
 * empty ResponseValue, or an error. The error is cast to IError and forwarded through the
 * inherited useCaseCallback.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.AccountDataSource;

public class UpdateCode extends
        UseCase<UpdateCode.RequestValues, UpdateCode.ResponseValue> {

    private final AccountDataSource dataSource;

    public UpdateCode(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // oldCode and newCode are both Strings passed by position, so their order in the
        // RequestValues constructor matters: sid, oldCode, newCode.
        dataSource.updateCode(requestValues.getSid(), requestValues.getOldCode(), requestValues.getNewCode(), new AccountDataSource.UpdateCodeCallback() {
            @Override
            public void onSuccess() {
                useCaseCallback.onSuccess(new ResponseValue());
            }

            @Override
            public void onError(Object error) {
                // Relies on the data source reporting errors as IError; any other type throws
                // ClassCastException here.
                IError e = (IError) error;
                useCaseCallback.onError(e);
            }
        });
    }

    @Data
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;
        private final String oldCode;
        private final String newCode;

    }

    /**
     * Has no fields; success carries no data.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

    }
}
