/*
 * Loads the account for a session id by asking the account data source and adapting its callback
 * to the use-case callback. A successful result is wrapped in ResponseValue; an error is cast to
 * IError before it is passed on.
 */
package tv.calsabex.amazontv.domain;

import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.Account;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.AccountDataSource;

public class GetAccount extends UseCase<GetAccount.RequestValues, GetAccount.ResponseValue> {

    private final AccountDataSource dataSource;

    public GetAccount(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(GetAccount.RequestValues requestValues) {
        // The anonymous callback runs whenever the data source completes and reports through the
        // inherited useCaseCallback, so the outcome may arrive after executeUseCase has returned.
        dataSource.getAccount(requestValues.getSid(), new AccountDataSource.GetAccountCallback() {
            @Override
            public void onSuccess(Account account) {
                useCaseCallback.onSuccess(new ResponseValue(account));
            }

            @Override
            public void onError(Object error) {
                // The data source must pass an IError here; any other object type throws
                // ClassCastException inside this callback, and a null passes through the cast
                // unchanged.
                IError e = (IError) error;
                useCaseCallback.onError(e);
            }
        });

    }

    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;

        public RequestValues(String sid) {
            this.sid = sid;
        }

        public String getSid() {
            return sid;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        private final Account account;

        public ResponseValue(Account account) {
            this.account = account;
        }

        public Account getAccount() {
            return account;
        }
    }

}
