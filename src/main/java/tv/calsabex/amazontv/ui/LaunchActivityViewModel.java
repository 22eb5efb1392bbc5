/*
 * Runs the sign-in done at launch. login fetches the account for an access token, stores its
 * packet data in SharedPreferencesManager, tags Sentry with the stored login and sends a
 * client-data report. It then loads settings. Each request goes through the shared UseCaseHandler
 * and answers in callbacks. The callbacks publish through the authenticated and error LiveData
 * with postValue, so observers get the values on the main thread. authenticated turns true only
 * after the settings are saved and the group, channel and EPG tables are emptied. The client-data
 * report is not waited for, and its failure only posts to error.
 */
package tv.calsabex.amazontv.ui;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.util.Log;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.Syncdata24Api;
import tv.calsabex.amazontv.domain.GetAccount;
import tv.calsabex.amazontv.domain.GetSettings;
import tv.calsabex.amazontv.domain.SendClientData;
import tv.calsabex.amazontv.model.Account;
import tv.calsabex.amazontv.model.ClientData;
import tv.calsabex.amazontv.model.GetAccountSettingsResponse;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.AccountDataSource;
import tv.calsabex.amazontv.source.AccountRepository;
import tv.calsabex.amazontv.source.SyncRepository;

public class LaunchActivityViewModel extends ViewModel {

    /**
     * This field is set after the constructor runs (see the factory), so it is still null inside
     * the constructor. Every use of it is in a later method or a callback.
     */
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    /**
     * Stays unset until a sign-in outcome arrives. It is posted true after the settings are saved,
     * and false after an account or settings failure.
     */
    public final MutableLiveData<Boolean> authenticated = new MutableLiveData<>();
    public final MutableLiveData<String> status = new MutableLiveData<>();
    private final OnlineCalsaBexApi onlineCalsaBexApi;
    private final Syncdata24Api syncdata24Api;
    private final AppDatabase db;
    /**
     * The account, settings and client-data failures all post to this one LiveData. It does not
     * record which request posted.
     */
    private final MutableLiveData<IError> error = new MutableLiveData<>();

    @Inject
    public LaunchActivityViewModel(OnlineCalsaBexApi onlineCalsaBexApi, Syncdata24Api syncdata24Api, AppDatabase db) {
        this.onlineCalsaBexApi = onlineCalsaBexApi;
        this.syncdata24Api = syncdata24Api;
        this.db = db;
    }

    /**
     * Returns at once. The result arrives later only through authenticated and error.
     */
    public void login(String accessToken) {
        GetAccount.RequestValues requestValues = new GetAccount.RequestValues(accessToken);
        UseCaseHandler.getInstance().execute(new GetAccount(new AccountRepository(onlineCalsaBexApi)), requestValues, new UseCase.UseCaseCallback<GetAccount.ResponseValue>() {
            @Override
            public void onSuccess(GetAccount.ResponseValue response) {

                Account account = response.getAccount();
                sharedPreferencesManager.setPacketName(account.getPacketName());
                sharedPreferencesManager.setPacketExpire(account.getPacketExpire());

                sharedPreferencesManager.setCode(-1);

                User user = new User();
                // Sentry and the client data use the login already stored in preferences, not a
                // value from the fetched account.
                String login = sharedPreferencesManager.getLogin();
                user.setId(login);
                user.setUsername(login);

                Sentry.setUser(user);
                // These two logins report a fixed serial instead of the device one
                doSync(new ClientData(
                        "online.calsabex.tv",
                        login,
                        getDeviceName(),
                        String.format("Android %s", Build.VERSION.RELEASE),
                        "2.9.7",
                        (login.equals("919191") || login.equals("4044676")) ? "919191" : Build.SERIAL
                ));

                // Settings are requested only after the account succeeded, whatever the
                // client-data report does.
                getSettings(accessToken, new AccountDataSource.GetSettingsCallback() {
                    @Override
                    public void onSuccess(GetAccountSettingsResponse.Settings settings) {
                        // The cached groups, channels and EPG are emptied before true is posted,
                        // so screens opened after authentication start from empty tables.
                        db.getGroupDao().deleteAll();
                        db.getChannelDao().deleteAll();
                        db.getEpgDao().deleteAll();
                        authenticated.postValue(true);
                    }

                    @Override
                    public void onError(Object error) {
                        // A settings failure posts false and the error, like an account failure.
                        authenticated.postValue(false);
                        LaunchActivityViewModel.this.error.postValue((IError) error);
                    }
                });
            }

            @Override
            public void onError(Object error) {
                authenticated.postValue(false);
                // The use cases must pass an IError here, or the cast throws ClassCastException.
                LaunchActivityViewModel.this.error.postValue((IError)error);
            }

        });
    }

    /**
     * Stores bitrate, timeshift and stream server in preferences before it forwards the settings,
     * so the callback can already read them back from SharedPreferencesManager. Errors are passed
     * on unchanged.
     */
    public void getSettings(String accessToken, AccountDataSource.GetSettingsCallback getSettingsCallback) {

        GetSettings.RequestValues requestValues = new GetSettings.RequestValues(accessToken);
        UseCaseHandler.getInstance().execute(new GetSettings(new AccountRepository(onlineCalsaBexApi)), requestValues, new UseCase.UseCaseCallback<GetSettings.ResponseValue>() {
            @Override
            public void onSuccess(GetSettings.ResponseValue response) {

                GetAccountSettingsResponse.Settings settings = response.getSettings();
                // The value arrives as a string and is parsed as a decimal int, so "2500" is
                // stored as 2500. A non-numeric value throws NumberFormatException, and then the
                // callback never runs.
                sharedPreferencesManager.setBitrate(Integer.parseInt(settings.getBitrate().getValue()));
                sharedPreferencesManager.setTimeshift(Integer.parseInt(settings.getTimeshift().getValue()));
                sharedPreferencesManager.setStreamServer(settings.getStreamServer().getValue());

                getSettingsCallback.onSuccess(response.getSettings());
            }

            @Override
            public void onError(Object error) {
                getSettingsCallback.onError(error);
            }
        });
    }

    public void setIntroViewed(boolean b) {
        sharedPreferencesManager.setIntroViewed(b);
    }

    public MutableLiveData<IError> getError() {
        return error;
    }

    /**
     * Builds the build-channel prefix, then Build.DEVICE, MANUFACTURER and BRAND joined by spaces.
     * An APK build on device dev1 by maker M with brand B gives "atv_dev1 M B". A variant outside
     * the switch keeps "unknown", which has no underscore, giving "unknowndev1 M B".
     */
    private String getDeviceName() {

        String buildVariant = "unknown";
        switch (App.BUILD) {
            case GOOGLE_PLAY:
                buildVariant = "atv_pm_";
                break;
            case AMAZON:
                buildVariant = "atv_am_";
                break;
            case APK:
                buildVariant = "atv_";
                break;
        }

        return buildVariant + Build.DEVICE + " " + Build.MANUFACTURER + " " + Build.BRAND;
    }

    /**
     * Success is only logged, with the server address when a response exists. Failure is logged
     * and posted to error but leaves authenticated untouched.
     */
    private void doSync(ClientData clientData) {

        SendClientData.RequestValues requestValues = new SendClientData.RequestValues(clientData);
        UseCaseHandler.getInstance().execute(new SendClientData(new SyncRepository(syncdata24Api, sharedPreferencesManager)), requestValues, new UseCase.UseCaseCallback<SendClientData.ResponseValue>() {
            @Override
            public void onSuccess(SendClientData.ResponseValue response) {
                if (response != null) {
                    Log.d("test", "LoginViewModel Syncdata24 response not null, server_address = " + response.getServerAddress());
                } else {
                    Log.d("test", "LoginViewModel Syncdata24 response is null");
                }
            }

            @Override
            public void onError(Object error) {
                Log.d("test", "LoginViewModel Syncdata24 response error");
                IError viewError = (IError) error;
                LaunchActivityViewModel.this.error.postValue(viewError);
            }
        });
    }
}
