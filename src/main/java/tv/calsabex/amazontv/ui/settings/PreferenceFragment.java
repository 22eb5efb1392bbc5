/*
 * Builds the app's Leanback settings screens from one preference resource and fills each
 * sub-screen with the values kept by SharedPreferencesManager. onCreatePreferences injects
 * dependencies, gets an activity-scoped view model and subscribes to its update and error results.
 * onResume picks a command object by the current screen's key, and that command sets titles,
 * summaries and change listeners for that screen. Clicks on single preferences open other
 * activities, ask to log out or send an update check whose answer comes back through the
 * needUpdate LiveData. Every change listener saves the new value itself and returns false, so the
 * preference never stores the value on its own.
 */
package tv.calsabex.amazontv.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.LaunchActivity;
import tv.calsabex.amazontv.ui.UpdateActivity;
import tv.calsabex.amazontv.ui.code.CodeActivity;
import tv.calsabex.amazontv.ui.login.LoginActivity;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;

public class PreferenceFragment extends LeanbackPreferenceFragment {

    /**
     * Created in onCreatePreferences, so it is null before the first screen is built.
     */
    private ErrorHandler errorHandler;
    /**
     * Taken from the activity's ViewModelProvider, so every PreferenceFragment in the same
     * activity shares this one instance and its LiveData.
     */
    private PreferenceFragmentViewModel viewModel;
    /**
     * Undo actions, one for each observer added through observeUntilDestroy, run and emptied in
     * onDestroy.
     */
    private final List<Runnable> observerRemovals = new ArrayList<>();

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The observers are owned by the activity, not by this fragment, so they must be removed
        // by hand here; otherwise a destroyed fragment's observer would keep getting results while
        // the activity lives.
        for (Runnable removal : observerRemovals) {
            removal.run();
        }
        observerRemovals.clear();
        super.onDestroy();
    }

    /**
     * Subscribes with the activity as lifecycle owner and records a matching removeObserver call,
     * so the subscription ends when this fragment is destroyed rather than when the activity is.
     */
    private <T> void observeUntilDestroy(LiveData<T> liveData, Observer<T> observer) {
        liveData.observe((LifecycleOwner) getActivity(), observer);
        observerRemovals.add(() -> liveData.removeObserver(observer));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, final String rootKey) {
        // Must run first: viewModelProviderFactory and sharedPreferencesManager are injected
        // fields and are used in the next steps.
        configureDagger();

        errorHandler = new ErrorHandler(getActivity());
        viewModel = new ViewModelProvider((FragmentActivity) getActivity(), viewModelProviderFactory).get(PreferenceFragmentViewModel.class);
        observeUntilDestroy(viewModel.getNeedUpdate(), needUpdate -> {
            // Because the LiveData is shared, every fragment instance gets the update result,
            // screens in the back stack too. Only the root screen (null key) or the "account"
            // screen reacts, and only while it is shown, so the dialog is shown once.
            if (!isResumed() || rootKey != null && !Objects.equals(rootKey, "account")) return;

            // A true result opens the update dialog only in the APK build variant, and the Yes
            // button leads to startUpdate.
            if (needUpdate && App.BUILD == App.BuildVariant.APK && getActivity() != null ) {
                new AlertDialog.Builder(getActivity())
                        .setCancelable(true)
                        .setTitle("New version " + sharedPreferencesManager.getUpdateVersion() + " available")
                        .setMessage(viewModel.getUpdateReleaseNotes() + "\n Do you want to update application?")
                        .setPositiveButton(R.string.yes, (dialog, id) -> {
                            dialog.dismiss();
                            startUpdate();
                        })
                        .setNegativeButton("No", (dialog, whichButton) -> dialog.dismiss())
                        .create().show();
            }

            // A false result shows the up-to-date dialog in every build variant, not just APK.
            if (!needUpdate && getActivity() != null) {
                new AlertDialog.Builder(getActivity())
                        .setCancelable(true)
                        .setTitle("You use the newest version")
                        .setMessage("Your version is 2.9.7. No need to update.")
                        .setPositiveButton(R.string.ok, (dialog, id) -> dialog.dismiss())
                        .create().show();
            }
        });

        // A null key means the root screen, so the whole resource is added; a key such as the
        // account screen's loads only the subtree rooted at that key.
        if (rootKey == null) {
            addPreferencesFromResource(R.xml.settings);
        } else {
            setPreferencesFromResource(R.xml.settings, rootKey);
        }

        // Only the resumed fragment passes errors to the handler, so an error seen by all fragment
        // instances sharing the view model is shown once.
        observeUntilDestroy(viewModel.getError(), error -> {
            if (isResumed()) errorHandler.handle(error);
        });
    }

    /**
     * Asks for storage permissions when they are missing, then opens UpdateActivity straight away
     * without waiting for the user's answer.
     */
    private void startUpdate() {
        if (!shouldGrantedStoragePermissions()) {
            requestStoragePermissions();
        }
        Intent intent = new Intent(getActivity(), UpdateActivity.class);
        // The version to install comes from the view model's test version and is passed under the
        // extra key "Version".
        intent.putExtra("Version", viewModel.getTestVersion());
        // NEW_TASK together with CLEAR_TOP starts UpdateActivity in a task of its own and removes
        // any activities above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    private void configureDagger() {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Root and sub-screens share this fragment class; the shown screen's key says which values
        // to fill in, and the root screen, whose key is null, needs none.
        String preferenceKey = getPreferenceManager().getPreferenceScreen().getKey();
        if (preferenceKey == null) return;
        // Runs again on every resume, so summaries are refreshed from stored values each time a
        // screen comes back into view.
        CommandCreator commandCreator = new CommandCreator();
        ICommand command = commandCreator.create(preferenceKey);
        // Keys with no matching command get null from CommandCreator, and such screens are left as
        // loaded from the resource.
        if (command != null) {
            command.execute();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();

        // Each key is compared with a string resource; a preference whose key is null would throw
        // here.
        if (key.equals(getString(R.string.pref_code))) {
            getActivity().startActivity(new Intent(getActivity(), CodeActivity.class));
        } else if (key.equals(getString(R.string.pref_network))) {
            // Opens the system Wi-Fi settings page; the result, request code 0, goes to the
            // activity, not to this fragment.
            getActivity().startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
        } else if (key.equals(getString(R.string.pref_logout))) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.do_you_want_logout_request)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The logout request and cache removal are started before the task is
                            // cleared, because finishAffinity ends this activity and every
                            // activity below it in the task.
                            viewModel.logout(sharedPreferencesManager.getSid());
                            viewModel.deleteCache();
                            getActivity().finishAffinity();
                            // Called after finishAffinity, so LoginActivity is started from an
                            // activity that is already finishing.
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.dismiss())
                    .create()
                    .show();
        } else if (key.equals(getString(R.string.pref_app_version))&& App.BUILD == App.BuildVariant.APK) {
            String deviceId;
            // Android 10 and up use ANDROID_ID. Android 8 to 9 use Build.getSerial(), which throws
            // SecurityException when the permission is missing; then manufacturer, model and
            // release stand in. Older versions read Build.SERIAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                deviceId =  Settings.Secure.getString(App.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        deviceId = Build.getSerial();
                    } catch (SecurityException e) {
                        deviceId = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                    }
                } else {
                    deviceId = Build.SERIAL;
                }
            }

            // Sends device model, device id, version name and build number, OS release, the login
            // turned into text, and the build variant; the result arrives through the needUpdate
            // observer above.
            viewModel.checkUpdate(Build.MANUFACTURER + " " + Build.MODEL, deviceId, "2.9.7", 317, Build.VERSION.RELEASE, String.valueOf(sharedPreferencesManager.getLogin()), App.BUILD);
        }

        return super.onPreferenceTreeClick(preference);
    }

    /**
     * True below Android 6, where permissions are granted at install time; otherwise both read and
     * write storage must be granted, because && binds tighter than ||.
     */
    private boolean shouldGrantedStoragePermissions() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermissions() {
        // Request code 0; this fragment does not override onRequestPermissionsResult, so the
        // answer is not acted on here.
        requestPermissions(new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 0);
    }

    /**
     * One action that fills in one settings screen, run from onResume.
     */
    public interface ICommand {
        void execute();
    }

    /**
     * Inner class, since it needs the fragment's getString to read the screen keys from resources.
     */
    public class CommandCreator {
        /**
         * Maps a screen key to the command for that screen, for example the account key to
         * AccountCommand, and returns null for any other key.
         */
        public ICommand create(String preferenceKey) {
            if (preferenceKey.equals(getString(R.string.pref_account))) {
                return new AccountCommand();
            } else if (preferenceKey.equals(getString(R.string.pref_interface))) {
                return new InterfaceCommand();
            } else if (preferenceKey.equals(getString(R.string.pref_parent_control))) {
                return new ParentControlCommand();
            } else if (preferenceKey.equals(getString(R.string.pref_stream))) {
                return new StreamCommand();
            }
            return null;
        }
    }

    /**
     * Fills the account screen with the package name, expiry time and app version as read-only
     * summaries.
     */
    public class AccountCommand implements ICommand {

        @Override
        public void execute() {
            setUpPacketName();
            setUpPacketExpire();
            setUpAppVersion();
        }

        /**
         * Assumes the package name preference exists on the shown screen; findPreference returns
         * null otherwise and the next line would throw.
         */
        private void setUpPacketName() {
            String packetName = sharedPreferencesManager.getPacketName();
            Preference preference = findPreference(getString(R.string.pref_packet_name));
            preference.setTitle(R.string.pref_title_packet_name);
            preference.setSummary(packetName);
        }

        private void setUpPacketExpire() {
            // The stored expiry is in seconds and is multiplied by 1000L to get milliseconds for
            // Date; for example 60 becomes 60000. The long literal keeps the product from
            // overflowing int.
            long timestamp = sharedPreferencesManager.getPacketExpire();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", getResources().getConfiguration().locale);
            String expire = simpleDateFormat.format(new Date(timestamp * 1000L));
            Preference preference = findPreference(getString(R.string.pref_packet_expire));
            preference.setTitle(R.string.pref_title_packet_expire);
            preference.setSummary(expire);
        }

        private void setUpAppVersion() {
            Preference preference = findPreference(getString(R.string.pref_app_version));
            preference.setTitle(R.string.pref_title_app_version);
            preference.setSummary("2.9.7 (build 317)");
        }
    }

    /**
     * Sets up the interface screen: a fixed player summary and the language list.
     */
    public class InterfaceCommand implements ICommand {

        @Override
        public void execute() {
            setUpPlayer();
            setUpLang();
        }

        private void setUpPlayer() {
            Preference preference = findPreference(getString(R.string.pref_player));
            preference.setSummary("CalsaBex.TV player");
        }

        /**
         * The entry labels and entry values arrays must line up index by index, because the index
         * found among the values is used to pick the label.
         */
        private void setUpLang() {
            ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_lang));
            listPreference.setTitle(R.string.pref_title_lang);
            listPreference.setEntries(R.array.pref_lang);
            listPreference.setEntryValues(R.array.pref_lang_values);
            String currentLang = sharedPreferencesManager.getLang();
            List<String> entries = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_lang));
            List<String> entryValues = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_lang_values));
            int indexPref = entryValues.indexOf(currentLang);
            // A stored language not found among the values gives -1, and falling back to 0 shows
            // and selects the first entry instead of failing in get(-1).
            if (indexPref == -1) {
                indexPref = 0;
            }
            listPreference.setSummary(entries.get(indexPref));
            listPreference.setValueIndex(indexPref);
            listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    String lang = (String) newValue;
                    Log.d("PreferenceFragment", "lang = " + lang);
                    // currentLang is taken once when the screen is filled, so picking the same
                    // language again does nothing. A different choice is saved, RESULT_OK goes to
                    // the caller, and the settings activity closes.
                    if (!lang.equals(currentLang)) {
                        sharedPreferencesManager.setLang(lang);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    // False rejects the change inside ListPreference, so its value and summary
                    // stay as they were; the choice lives only in sharedPreferencesManager.
                    return false;
                }
            });
        }
    }

    /**
     * Sets up the parental-control screen's two yes/no lists, each kept in stored settings as a
     * boolean.
     */
    public class ParentControlCommand implements ICommand {

        @Override
        public void execute() {
            setUpCodeRequest();
            setUpDisplayProtectedChannels();
        }

        private void setUpCodeRequest() {
            ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_code_request));
            listPreference.setTitle(R.string.pref_title_code_request);
            // The labels also serve as the values, so newValue is a label and its position gives
            // the choice: index 0 means on, index 1 means off.
            listPreference.setEntries(R.array.pref_code_request);
            listPreference.setEntryValues(R.array.pref_code_request);
            List<String> entries = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_code_request));
            int indexPref = sharedPreferencesManager.getCodeRequest() ? 0 : 1;
            listPreference.setSummary(entries.get(indexPref));
            listPreference.setValueIndex(indexPref);
            listPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                int value = entries.indexOf((String) newValue);
                Log.d("test", "value: " + value);
                sharedPreferencesManager.setCodeRequest(value == 0);
                // Turning code requests on also sets the stored code to -1.
                if (value == 0) sharedPreferencesManager.setCode(-1);
                return false;
            });
        }

        private void setUpDisplayProtectedChannels() {
            ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_display_protected_channels));
            listPreference.setTitle(R.string.pref_title_display_protected_channels);
            listPreference.setEntries(R.array.pref_display_protected_channels);
            listPreference.setEntryValues(R.array.pref_display_protected_channels);
            List<String> entries = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_display_protected_channels));
            // Same mapping as the code request list: true selects index 0, false selects index 1.
            int indexPref = sharedPreferencesManager.displayProtectedChannels() ? 0 : 1;
            listPreference.setSummary(entries.get(indexPref));
            listPreference.setValueIndex(indexPref);
            listPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                int value = entries.indexOf((String) newValue);
                boolean canDisplayProtectedChannels = (value == 0);
                Log.d("test", "can display protected channels is " + (canDisplayProtectedChannels ? "enabled" : "disabled"));
                sharedPreferencesManager.setDisplayProtectedChannels(canDisplayProtectedChannels);
                // After saving the new flag, deleteCache is called on the view model.
                viewModel.deleteCache();
                return false;
            });
        }
    }

    /**
     * Sets up the stream screen: server, bitrate and timeshift. Each change is sent to the server
     * with the session id and also stored locally.
     */
    public class StreamCommand implements ICommand {
        @Override
        public void execute() {
            setUpStreamServer();
            setUpBitrate();
            setUpTimeshift();
        }

        private void setUpStreamServer() {
            ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_stream_server));
            listPreference.setTitle(R.string.pref_title_stream_server);
            listPreference.setEntries(R.array.pref_stream_server);
            listPreference.setEntryValues(R.array.pref_stream_server_values);
            List<String> entries = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_stream_server));
            List<String> entryValues = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_stream_server_values));
            // An unknown stored server gives -1 and falls back to the first entry.
            int indexPref = entryValues.indexOf(sharedPreferencesManager.getStreamServer());
            if (indexPref == -1) {
                indexPref = 0;
            }
            listPreference.setSummary(entries.get(indexPref));
            listPreference.setValueIndex(indexPref);
            listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The server update is started before the local value changes, both using the
                    // same raw value string.
                    viewModel.updateSettings(sharedPreferencesManager.getSid(), "server", (String) newValue);
                    sharedPreferencesManager.setStreamServer((String) newValue);
                    return false;
                }
            });
        }

        private void setUpBitrate() {
            ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_bitrate));
            listPreference.setTitle(R.string.pref_title_bitrate);
            listPreference.setEntries(R.array.pref_bitrate);
            listPreference.setEntryValues(R.array.pref_bitrate_values);
            List<String> entries = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_bitrate));
            List<String> entryValues = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_bitrate_values));
            // The bitrate is stored as an int, so it is turned into text before searching the
            // value strings; a stored value missing from the list falls back to index 0.
            int indexPref = entryValues.indexOf(String.valueOf(sharedPreferencesManager.getBitrate()));
            if (indexPref == -1) {
                indexPref = 0;
            }
            listPreference.setSummary(entries.get(indexPref));
            listPreference.setValueIndex(indexPref);
            listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    viewModel.updateSettings(sharedPreferencesManager.getSid(), "bitrate", (String) newValue);
                    // Integer.parseInt would throw NumberFormatException if a value in
                    // pref_bitrate_values were not a whole number.
                    sharedPreferencesManager.setBitrate(Integer.parseInt((String) newValue));
                    viewModel.deleteCache();
                    return false;
                }
            });
        }

        private void setUpTimeshift() {
            ListPreference listPreference = (ListPreference) findPreference(getString(R.string.pref_timeshift));
            listPreference.setTitle(R.string.pref_title_timeshift);
            listPreference.setEntries(R.array.pref_timeshift);
            // The labels also serve as the values, so the stored number is looked up among the
            // labels, and the summary shows the raw number instead of a label.
            listPreference.setEntryValues(R.array.pref_timeshift);
            List<String> entries = Arrays.asList(getActivity().getResources().getStringArray(R.array.pref_timeshift));
            int currentTimeshift = sharedPreferencesManager.getTimeshift();
            int indexPref = entries.indexOf(String.valueOf(currentTimeshift));
            listPreference.setSummary(String.valueOf(currentTimeshift));
            listPreference.setValueIndex(indexPref);
            listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    viewModel.updateSettings(sharedPreferencesManager.getSid(),
                            "timeshift",
                            (String) newValue);
                    // The shared ChannelsCache is emptied and the view model's deleteCache is
                    // called before the app restarts, in addition to saving the new timeshift.
                    ChannelsCache.getInstance().clean();
                    sharedPreferencesManager.setTimeshift(Integer.parseInt((String) newValue));
                    viewModel.deleteCache();
                    // Restart the app so the new timeshift takes effect
                    getActivity().finishAffinity();
                    // Started after finishAffinity has cleared the task, so LaunchActivity runs on
                    // its own.
                    getActivity().startActivity(new Intent(getActivity(), LaunchActivity.class));
                    return false;
                }
            });
        }
    }
}
