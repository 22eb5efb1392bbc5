/*
 * Ends a session through an account data source and then empties the shared channel cache. The
 * session id from RequestValues goes to the asynchronous logout call. Only on success is
 * ChannelsCache cleared and an empty ResponseValue delivered. Errors are passed on unchanged and
 * leave the cache as it was.
 */
package tv.calsabex.amazontv.domain;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.Getter;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.source.AccountDataSource;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;

public class Logout extends
        UseCase<Logout.RequestValues, Logout.ResponseValue> {

    /**
     * Set by field injection through Logout_MembersInjector, not by the constructor, so it stays
     * null until injectMembers runs on this instance.
     */
    @Inject SharedPreferencesManager sharedPreferencesManager;
    private final AccountDataSource dataSource;

    public Logout(AccountDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.logout(requestValues.getSid(), new AccountDataSource.LogoutCallback() {
            @Override
            public void onSuccess() {
                // The cache is cleared before success is reported, so it is already empty when the
                // caller's success handler runs.
                ChannelsCache.getInstance().clean();
                useCaseCallback.onSuccess(new ResponseValue());
            }

            @Override
            public void onError(Object data) {
                useCaseCallback.onError(data);
            }
        });
    }

    @Getter
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;

    }

    /**
     * Has no fields; the result is the success itself.
     */
    public static class ResponseValue implements UseCase.ResponseValue {

    }
}
