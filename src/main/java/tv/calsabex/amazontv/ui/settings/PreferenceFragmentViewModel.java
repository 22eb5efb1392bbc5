/*
 * Backs the settings screen by sending setting changes, logout and update checks to the server
 * through use cases run by the shared UseCaseHandler, and by clearing local channel data. Results
 * arrive in callbacks that write to SharedPreferencesManager and post to LiveData, so the fragment
 * observes getError and getNeedUpdate instead of reading return values. Details from the last
 * successful update check are also kept in fields read by getTestVersion and
 * getUpdateReleaseNotes.
 */
package tv.calsabex.amazontv.ui.settings;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.CalsaBexApi;
import tv.calsabex.amazontv.domain.GetUpdate;
import tv.calsabex.amazontv.domain.Logout;
import tv.calsabex.amazontv.domain.UpdateSettings;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.model.CalsaBexUpdate;
import tv.calsabex.amazontv.source.AccountRepository;
import tv.calsabex.amazontv.source.UpdateRepository;
import tv.calsabex.amazontv.source.oldsource.Version;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;

public class PreferenceFragmentViewModel extends ViewModel {

    /**
     * Parameter names accepted by updateSettings; only these three are copied into local
     * preferences after the server accepts them.
     */
    public static final String PARAM_SERVER = "server";
    public static final String PARAM_BITRATE = "bitrate";
    public static final String PARAM_TIMESHIFT = "timeshift";

    /**
     * Receives server failures from updateSettings only; logout and checkUpdate never post here.
     */
    private final MutableLiveData<IError> error = new MutableLiveData<>();
    /**
     * Stays null until the first successful update check, so observers see nothing before then.
     */
    private final MutableLiveData<Boolean> needUpdate = new MutableLiveData<>();
    private final OnlineCalsaBexApi onlineCalsaBexApi;
    private final CalsaBexApi calsaBexApi;
    private final SharedPreferencesManager sharedPreferencesManager;

    /**
     * Together with updateReleaseNotes, null until checkUpdate succeeds and overwritten by each
     * later success.
     */
    private Version testVersion;
    private String updateReleaseNotes;
    private final AppDatabase db;

    @Inject
    public PreferenceFragmentViewModel(OnlineCalsaBexApi onlineCalsaBexApi, CalsaBexApi calsaBexApi, SharedPreferencesManager sharedPreferencesManager, AppDatabase db) {
        this.onlineCalsaBexApi = onlineCalsaBexApi;
        this.calsaBexApi = calsaBexApi;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.db = db;
    }

    public MutableLiveData<Boolean> getNeedUpdate() {
        return needUpdate;
    }

    /**
     * Sends one setting to the server first; the local preference changes only in onSuccess, so a
     * rejected change leaves the saved value as it was and the failure goes to error.
     */
    public void updateSettings(String sid, String param, String value) {
        UpdateSettings.RequestValues requestValues = new UpdateSettings.RequestValues(sid, param, value);
        UseCaseHandler.getInstance().execute(new UpdateSettings(new AccountRepository(onlineCalsaBexApi)), requestValues, new UseCase.UseCaseCallback<UpdateSettings.ResponseValue>() {
            @Override
            public void onSuccess(UpdateSettings.ResponseValue response) {
                // An unknown param is still sent to the server but stores nothing locally. Bitrate
                // and timeshift values must be decimal integer text, e.g. "2000" stores 2000, or
                // parseInt throws inside this callback.
                switch (param) {
                    case PARAM_SERVER:
                        sharedPreferencesManager.setStreamServer(value);
                        break;
                    case PARAM_BITRATE:
                        sharedPreferencesManager.setBitrate(Integer.parseInt(value));
                        break;
                    case PARAM_TIMESHIFT:
                        sharedPreferencesManager.setTimeshift(Integer.parseInt(value));
                        break;
                }
            }

            @Override
            public void onError(Object object) {
                error.postValue((IError) object);
            }
        });
    }

    /**
     * Stored credentials are blanked in both callbacks, so the user is logged out locally whether
     * the server call succeeds or fails.
     */
    public void logout(String sid) {
        Logout.RequestValues requestValues = new Logout.RequestValues(sid);
        UseCaseHandler.getInstance().execute(new Logout(new AccountRepository(onlineCalsaBexApi)), requestValues, new UseCase.UseCaseCallback<Logout.ResponseValue>() {
            @Override
            public void onSuccess(Logout.ResponseValue response) {
                sharedPreferencesManager.setLogin("");
                sharedPreferencesManager.setPassword("");
            }

            @Override
            public void onError(Object object) {
                sharedPreferencesManager.setLogin("");
                sharedPreferencesManager.setPassword("");
            }
        });
    }

    /**
     * Empties the in-memory channel cache, then the channel, EPG and group tables, each call made
     * directly on the caller's thread.
     */
    public void deleteCache() {
        Log.wtf("test","Clean cache");
        ChannelsCache.getInstance().clean();
        db.getChannelDao().deleteAll();
        db.getEpgDao().deleteAll();
        db.getGroupDao().deleteAll();
    }

    /**
     * Asks the update service about this device and build; on failure nothing is stored, leaving
     * earlier update data as it was.
     */
    public void checkUpdate(String model, String serial, String versionApp, int versionCode, String versionAndroid, String login, App.BuildVariant buildVariant) {
        GetUpdate.RequestValues requestValues = new GetUpdate.RequestValues(model, serial, versionApp, versionCode, versionAndroid, login, buildVariant);
        UseCaseHandler.getInstance().execute(new GetUpdate(new UpdateRepository(calsaBexApi)), requestValues, new UseCase.UseCaseCallback<GetUpdate.ResponseValue>() {
            @Override
            public void onSuccess(GetUpdate.ResponseValue response) {
                final CalsaBexUpdate.Update update = response.getUpdate();
                testVersion = Version.fromString(update.getVersion());
                updateReleaseNotes = update.getReleaseNotes();
                // URL, version and size are stored even when no update is needed, replacing values
                // from any earlier check.
                sharedPreferencesManager.setUpdateUrl(update.getUrl());
                sharedPreferencesManager.setUpdateVersion(update.getVersion());
                sharedPreferencesManager.setUpdateSize(update.getSize());
                // Posts only when the flag is unset or differs from the current value, so
                // observers are not woken for repeats; e.g. current true and server true posts
                // nothing, while server false posts false.
                if (needUpdate.getValue() == null || update.isNeedUpdate() != needUpdate.getValue()) {
                    needUpdate.postValue(update.isNeedUpdate());
                }
                // The persisted flag is written on every success, whether or not the LiveData was
                // posted.
                sharedPreferencesManager.setNeedUpdate(update.isNeedUpdate());
                update.isNeedUpdate();
            }

            @Override
            public void onError(Object object) {
            }
        });
    }

    public Version getTestVersion() {
        return testVersion;
    }

    public String getUpdateReleaseNotes() {
        return updateReleaseNotes;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }
}
