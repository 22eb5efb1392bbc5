/*
 * Holds state for the login screen and runs the sign-in sequence through UseCaseHandler. login
 * marks loading, tags Sentry with the user, may send device client data, and runs the Login use
 * case against the account API. On success it stores credentials and package details in
 * SharedPreferencesManager, empties the cached channel, group and EPG tables, then calls
 * checkUpdate. The screen watches authenticated, needUpdate, status and error, all set with
 * postValue so that callbacks can arrive on any thread.
 */
package tv.calsabex.amazontv.ui.login;

import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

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
import tv.calsabex.amazontv.api.CalsaBexApi;
import tv.calsabex.amazontv.api.Syncdata24Api;
import tv.calsabex.amazontv.domain.GetUpdate;
import tv.calsabex.amazontv.domain.Login;
import tv.calsabex.amazontv.domain.SendClientData;
import tv.calsabex.amazontv.model.Account;
import tv.calsabex.amazontv.model.ClientData;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.model.CalsaBexUpdate;
import tv.calsabex.amazontv.source.AccountRepository;
import tv.calsabex.amazontv.source.SyncRepository;
import tv.calsabex.amazontv.source.UpdateRepository;
import tv.calsabex.amazontv.source.oldsource.Version;

public class LoginViewModel extends ViewModel {
    /**
     * Posted true after login succeeds, then again when the update check finishes, whether it
     * succeeds or fails.
     */
    private final MutableLiveData<Boolean> authenticated = new MutableLiveData<Boolean>();
    private final MutableLiveData<Boolean> needUpdate = new MutableLiveData<>();
    /**
     * Holds free-form status strings; the fragment acts only on "login".
     */
    private final MutableLiveData<String> status = new MutableLiveData<>();
    /**
     * A plain field rather than LiveData. It is set true when login starts and false in either
     * login callback, and the fragment uses it to drop repeat clicks.
     */
    private boolean loading = false;
    private final MutableLiveData<IError> error = new MutableLiveData<>();
    private final CalsaBexApi calsaBexApi;
    private final Syncdata24Api syncdata24Api;
    private final OnlineCalsaBexApi onlineCalsaBexApi;
    private final SharedPreferences sharedPreferences;
    private final SharedPreferencesManager sharedPreferencesManager;
    private final AppDatabase db;

    private String downloadUrl;
    private Version testVersion;
    private String updateReleaseNotes;

    private int updateSize;

    @Inject
    public LoginViewModel(CalsaBexApi calsaBexApi, Syncdata24Api syncdata24Api, OnlineCalsaBexApi onlineCalsaBexApi, SharedPreferences sharedPreferences, AppDatabase db, SharedPreferencesManager sharedPreferencesManager) {
        this.calsaBexApi = calsaBexApi;
        this.syncdata24Api = syncdata24Api;
        this.onlineCalsaBexApi = onlineCalsaBexApi;
        this.sharedPreferences = sharedPreferences;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.db = db;
        // Gives needUpdate an initial false; postValue delivers it later on the main thread.
        needUpdate.postValue(false);
    }

    /**
     * Checks only that both values are non-null and non-empty; their content is not validated.
     */
    public boolean isDataValid(String login, String password) {
        return login != null && login.length() > 0 && password != null && password.length() > 0;
    }

    /**
     * login must be non-null because equals is called on it; the fragment checks this with
     * isDataValid first.
     */
    public void login(final String login, final String password) {
        loading = true;

        User user = new User();
        user.setUsername(login);
        user.setId(login);
        // Sentry events from this point carry the subscription as both the username and the id.
        Sentry.setUser(user);

        // these accounts skip sending client data
        if (!login.equals("34567") && !login.equals("12388175") && !login.equals("12388177") && !login.equals("12388178")) {
            // Two listed logins report a fixed device id; all other logins report Build.SERIAL.
            String deviceId = "919191";
            if (!login.equals("919191") && !login.equals("4044676")) {
                deviceId = Build.SERIAL;
            }
            final String finalDeviceId = deviceId;
            ClientData data = new ClientData("online.iptv-service.example", login, getDeviceName(), "Android " + Build.VERSION.RELEASE, "2.9.7", finalDeviceId);
            // Sent asynchronously and not awaited. Full mode is set as soon as the request is
            // issued, and checkUpdate later overwrites it with isFullVersion.
            doSync(data);
            sharedPreferencesManager.setFull(true);
        }
        try {
            // Blocks the calling thread for half a second before the login request; when called
            // from the fragment's click handler, that thread is the main thread.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final Login.RequestValues loginRequestValue = new Login.RequestValues(login, password);
        // A new AccountRepository over the online API is built for every call.
        UseCaseHandler.getInstance().execute(new Login(new AccountRepository(onlineCalsaBexApi)), loginRequestValue, new UseCase.UseCaseCallback<Login.ResponseValue>() {
            @Override
            public void onSuccess(Login.ResponseValue response) {
                loading = false;
                Account account = response.getAccount();
                sharedPreferencesManager.setLogin(login);
                sharedPreferencesManager.setPassword(password);
                sharedPreferencesManager.setSid(response.getSid());
                sharedPreferencesManager.setPacketName(account.getPacketName());
                // Integer.parseInt throws NumberFormatException if the package id is not numeric,
                // and the exception is not caught in this callback.
                sharedPreferencesManager.setPacketId(Integer.parseInt(account.getPacketId()));
                sharedPreferencesManager.setPacketExpire(account.getPacketExpire());

                // The cached channel, group and EPG tables are emptied on every successful login,
                // and a bookmark account row is inserted for the integer login.
                db.getChannelDao().deleteAll();
                db.getGroupDao().deleteAll();
                db.getEpgDao().deleteAll();
                db.getBookmarkDao().insertAccount(new tv.calsabex.amazontv.entity.Account(sharedPreferencesManager.getLoginInt()));

                authenticated.postValue(true);
                // The two status posts run back to back. postValue may deliver only the last,
                // "check_update", to observers.
                status.postValue("authenticated");
                status.postValue("check_update");

                // Device id for the update check: ANDROID_ID on API 29 and above; Build.getSerial
                // on API 26 to 28, falling back to manufacturer, model and release if access is
                // refused; Build.SERIAL below 26.
                String deviceId;
                if (Build.VERSION.SDK_INT >= 29) {
                    deviceId = Settings.Secure.getString(App.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                } else {
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            deviceId = Build.getSerial();
                        } catch (SecurityException e) {
                            deviceId = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                        }
                    } else {
                        deviceId = Build.SERIAL;
                    }
                }

                checkUpdate(Build.MANUFACTURER + " " + Build.MODEL, deviceId, "2.9.7", 317, Build.VERSION.RELEASE, String.valueOf(sharedPreferencesManager.getLogin()), App.BUILD);
            }

            @Override
            public void onError(Object object) {
                loading = false;
                IError e = (IError) object;
                error.postValue(e);
            }
        });
    }

    /**
     * Stores the update URL, version and size both in fields and in preferences. On success it
     * posts needUpdate, adds status "start_update" when an update is needed, and posts
     * authenticated true last. On error, status becomes "login", which the fragment treats as a
     * go-ahead to open the main screen.
     */
    public void checkUpdate(String model, String serial, String versionApp, int versionCode, String versionAndroid, String login, App.BuildVariant buildVariant) {
        final GetUpdate.RequestValues updateRequestValues = new GetUpdate.RequestValues(model, serial, versionApp, versionCode, versionAndroid, login, buildVariant);
        UseCaseHandler.getInstance().execute(new GetUpdate(new UpdateRepository(calsaBexApi)), updateRequestValues, new UseCase.UseCaseCallback<GetUpdate.ResponseValue>() {
            @Override
            public void onSuccess(GetUpdate.ResponseValue response) {
                CalsaBexUpdate.Update update = response.getUpdate();
                Version.fromString("2.9.7");

                testVersion = Version.fromString(update.getVersion());
                updateReleaseNotes = update.getReleaseNotes();
                downloadUrl = update.getUrl();
                updateSize = update.getSize();
                sharedPreferencesManager.setUpdateUrl(update.getUrl());
                sharedPreferencesManager.setUpdateVersion(update.getVersion());
                sharedPreferencesManager.setUpdateSize(update.getSize());
                needUpdate.postValue(update.isNeedUpdate());
                sharedPreferencesManager.setNeedUpdate(update.isNeedUpdate());
                if (update.isNeedUpdate()) {
                    status.postValue("start_update");
                    needUpdate.postValue(true);
                }
                sharedPreferencesManager.setCanPayment(update.isCanPayment());
                sharedPreferencesManager.setFull(update.isFullVersion());
                authenticated.postValue(true);
            }

            @Override
            public void onError(Object object) {
                status.postValue("login");
                authenticated.postValue(true);
            }
        });
    }

    /**
     * Picks a prefix by build variant; any variant not listed keeps "unknown". For example, an
     * AMAZON build yields "atv_am_" followed by device, manufacturer and brand separated by
     * spaces.
     */
    private String getDeviceName() {
        String prefix = "unknown";
        switch(App.BUILD) {
            case APK:
                prefix = "atv_";
                break;
            case GOOGLE_PLAY:
                prefix = "atv_pm_";
                break;
            case AMAZON:
                prefix = "atv_am_";
                break;
        }
        return (prefix + Build.DEVICE + " " + Build.MANUFACTURER + " " + Build.BRAND);
    }

    /**
     * Success only logs. A failure posts to error, so the fragment's ErrorHandler shows it even
     * though the login request continues separately.
     */
    private void doSync(ClientData model) {
        final SendClientData.RequestValues loginRequestValue = new SendClientData.RequestValues(model);
        UseCaseHandler.getInstance().execute(new SendClientData(new SyncRepository(syncdata24Api, sharedPreferencesManager)), loginRequestValue, new UseCase.UseCaseCallback<SendClientData.ResponseValue>() {
            @Override
            public void onSuccess(SendClientData.ResponseValue response) {
                if (response != null) Log.d("test", "LoginViewModel Syncdata24 response not null, server_address = " + response.getServerAddress());
                else Log.d("test", "LoginViewModel Syncdata24 response is null");
            }

            @Override
            public void onError(Object object) {
                Log.d("test", "LoginViewModel Syncdata24 response error");
                IError e = (IError) object;
                error.postValue(e);
            }
        });
    }

    public MutableLiveData<Boolean> getAuthenticated() {
        return authenticated;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }

    public MutableLiveData<String> getStatus() {
        return status;
    }

    /**
     * Uses postValue, so observers receive the status asynchronously and a later call before
     * delivery replaces it.
     */
    public void setStatus(String x) {
        status.postValue(x);
    }

    public MutableLiveData<Boolean> getNeedUpdate() {
        return needUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Null until checkUpdate succeeds; startUpdate passes this value to UpdateActivity.
     */
    public Version getTestVersion() {
        return testVersion;
    }

    public String getUpdateReleaseNotes() {
        return updateReleaseNotes;
    }
}
