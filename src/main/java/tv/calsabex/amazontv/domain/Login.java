/*
 * Signs a user in with a login and password through an account data source and hands back the
 * session id and account. The asynchronous login call reports either a phpsessid with an Account,
 * which are wrapped in ResponseValue, or an error, which is forwarded as IError.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.Account;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.AccountDataSource;

public class Login extends UseCase<Login.RequestValues, Login.ResponseValue> {

    private final AccountDataSource dataSource;

    public Login(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.login(requestValues.getLogin(), requestValues.getPassword(), new AccountDataSource.LoginCallback() {
            @Override
            public void onSuccess(String phpsessid, Account account) {
                useCaseCallback.onSuccess(new ResponseValue(phpsessid, account));
            }

            @Override
            public void onError(Object error) {
                // The cast assumes the data source reports login errors as IError. Any other
                // object type throws ClassCastException here before the caller is told.
                IError e = (IError) error;
                useCaseCallback.onError(e);
            }
        });
    }

    @Getter
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final String login;
        private final String password;

    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final String sid;
        private final Account account;

    }
}
