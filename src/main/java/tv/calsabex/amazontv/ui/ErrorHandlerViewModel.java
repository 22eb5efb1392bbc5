/*
 * Recovers from session errors raised through ErrorHandler. relogin replays the stored login and
 * password through the Login use case. On success it saves the new sid and package details and
 * restarts MainActivity on a fresh task. logout ends the stored session through the Logout use
 * case. A logout, or any failure, blanks the saved credentials and returns to LoginActivity. Both
 * methods cast their Context to Activity to start screens.
 */
package tv.calsabex.amazontv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.domain.Login;
import tv.calsabex.amazontv.domain.Logout;
import tv.calsabex.amazontv.model.Account;
import tv.calsabex.amazontv.source.AccountRepository;
import tv.calsabex.amazontv.ui.login.LoginActivity;

public class ErrorHandlerViewModel extends ViewModel {

    private final OnlineCalsaBexApi onlineCalsaBexApi;
    private final SharedPreferencesManager sharedPreferencesManager;

    @Inject
    public ErrorHandlerViewModel(OnlineCalsaBexApi onlineCalsaBexApi, SharedPreferencesManager sharedPreferencesManager) {
        this.onlineCalsaBexApi = onlineCalsaBexApi;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public void relogin(Context context) {
        String login = sharedPreferencesManager.getLogin();
        String password = sharedPreferencesManager.getStringPassword();

        Login.RequestValues requestValues = new Login.RequestValues(login, password);

        // A new repository and use case are built per call. The result arrives in the callback,
        // which uses the given Context, so that activity must still be usable when it fires.
        UseCaseHandler.getInstance().execute(new Login(new AccountRepository(onlineCalsaBexApi)), requestValues, new UseCase.UseCaseCallback<Login.ResponseValue>() {
            @Override
            public void onSuccess(Login.ResponseValue response) {
                Account account = response.getAccount();

                sharedPreferencesManager.setLogin(login);
                sharedPreferencesManager.setPassword(password);
                sharedPreferencesManager.setSid(response.getSid());
                sharedPreferencesManager.setPacketName(account.getPacketName());
                // The package id arrives as text and is stored as an int; a null or non-numeric
                // value throws NumberFormatException inside this callback.
                sharedPreferencesManager.setPacketId(Integer.parseInt(account.getPacketId()));
                sharedPreferencesManager.setPacketExpire(account.getPacketExpire());

                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back
                // cannot return to the screen that raised the error.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((Activity) context).startActivity(intent);
            }

            @Override
            public void onError(Object error) {
                sharedPreferencesManager.setLogin("");
                sharedPreferencesManager.setPassword("");
                ((Activity) context).finishAffinity();
                ((Activity) context).startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * Ends the session identified by the stored sid. The success and error branches do the same
     * thing, so the user is signed out locally even when the request fails.
     */
    public void logout(Context context) {
        Logout.RequestValues requestValues = new Logout.RequestValues(sharedPreferencesManager.getSid());

        UseCaseHandler.getInstance().execute(new Logout(new AccountRepository(onlineCalsaBexApi)), requestValues, new UseCase.UseCaseCallback<Logout.ResponseValue>() {
            @Override
            public void onSuccess(Logout.ResponseValue response) {
                sharedPreferencesManager.setLogin("");
                sharedPreferencesManager.setPassword("");
                ((Activity) context).finishAffinity();
                ((Activity) context).startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void onError(Object error) {
                sharedPreferencesManager.setLogin("");
                sharedPreferencesManager.setPassword("");
                ((Activity) context).finishAffinity();
                ((Activity) context).startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }
}
