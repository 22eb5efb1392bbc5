/*
 * Startup screen that walks a device through a chain of steps before the main screen opens. If the
 * intro has not been completed, it opens IntroActivity and waits for its result. If storage
 * permissions are missing, it requests them. Otherwise it checks for an update and either offers a
 * download or logs in with the stored session id. After login it fetches settings and the server
 * timestamp into SharedPreferences and then opens MainActivity. Each step starts only from the
 * success branch of the step before it. Progress text flows through the view model's status
 * LiveData into statusTextView. Failures finish the activity or send the user to LoginActivity
 * after a one-second pause.
 */
package tv.calsabex.amazontv.ui.launch;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.entity.Account;
import tv.calsabex.amazontv.data.api.entity.SettingsDetails;
import tv.calsabex.amazontv.data.api.entity.UpdateDetails;
import tv.calsabex.amazontv.helpers.LanguageHelper;
import tv.calsabex.amazontv.providerhelper.AlertDialogBuilderProviderHelper;
import tv.calsabex.amazontv.ui.intro.IntroActivity;
import tv.calsabex.amazontv.ui.launch.viewmodel.LaunchViewModel;
import tv.calsabex.amazontv.ui.login.LoginActivity;
import tv.calsabex.amazontv.ui.main.MainActivity;
import tv.calsabex.amazontv.update.UpdateEventListener;
import tv.calsabex.amazontv.update.UpdateHelper;
import tv.calsabex.amazontv.update.UpdateManager;
import tv.calsabex.amazontv.update.Version;
import tv.calsabex.amazontv.utils.ActivityUtils;
import tv.calsabex.amazontv.utils.DownloadController;
import tv.calsabex.amazontv.utils.LanguageResolver;

public class LaunchActivity extends FragmentActivity {
  private static final boolean D = true;
  private static final int REQUEST_INTRO = 0;
  private static final int REQUEST_INTRO_RESULT_OK = 0;
  private static final int REQUEST_MULTIPLE_PERMISSIONS = 0;
  private static final String TAG = "LaunchFragment";
  /**
   * These three fields are filled by LaunchActivity_MembersInjector, which is why they are
   * package-private. They are null until the inject call in onCreate.
   */
  @Inject SharedPreferencesManager sharedPreferencesManager;
  @Inject SharedPreferences sharedPreferences;
  @Inject ViewModelProvider.Factory viewModelProviderFactory;
  /**
   * Bound by ButterKnife.bind in onCreate, which must come after setContentView so the ids
   * resolve.
   */
  @BindView(R.id.progress)
  ProgressBar progressBar;
  @BindView(R.id.status)
  TextView statusTextView;
  @BindView(R.id.version)
  TextView versionTextView;
  LaunchViewModel launchViewModel;
  LanguageHelper languageHelper;
  private UpdateManager updateManager;
  /**
   * Created with the looper of the thread that builds the activity. It runs the one-second delays
   * before each finish, so the last status message stays readable.
   */
  private final Handler handler = new Handler();
  /**
   * Set in onRequestPermissionsResult. Once true, onResume stops asking for permissions again.
   */
  private boolean permissionsDenied = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launch);
    ((App) getApplication()).getAppComponent().inject(this);
    ButterKnife.bind(this);
    launchViewModel = new ViewModelProvider(this, viewModelProviderFactory)
      .get(LaunchViewModel.class);
    // Every status message from the update, login, settings and timestamp steps ends up in
    // statusTextView through this observer.
    launchViewModel.getStatus().observe(this, new Observer<String>() {
      @Override
      public void onChanged(final String v) {
        LaunchActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            statusTextView.setText(v);
          }
        });
      }
    });
    languageHelper = new LanguageHelper(this);
    // Applies the stored language before any status text is shown.
    languageHelper.updateFromLang(new LanguageResolver(), sharedPreferencesManager.getLang());
    versionTextView.setText("2.6.14");
    // The update manager must exist before the update observer below can call setUpdateSize or
    // update on it.
    setupUpdateManager();
    boolean introExists = sharedPreferencesManager.introExists();
    if (introExists) {
      // With permissions missing, onCreate does nothing more. onResume then requests them, and a
      // grant restarts this activity so this branch runs again.
      if (shouldGrantedPermissions()) {
        launchViewModel.update(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL,
          android.os.Build.SERIAL,
          "2.6.14",
          String.valueOf(29),
          android.os.Build.VERSION.RELEASE,
          String.valueOf(sharedPreferencesManager.getLogin()))
          .observe(this, new Observer<Resource<UpdateDetails.Update>>() {
            @Override
            public void onChanged(Resource<UpdateDetails.Update> result) {
              // Each Resource state gets its own branch. Loading only updates the status, and
              // Success and Error decide where the flow goes next.
              if (result instanceof Resource.Loading) {
                launchViewModel.getStatus().postValue("check for updates");
              } else if (result instanceof Resource.Success) {
                UpdateDetails.Update update = ((Resource.Success<UpdateDetails.Update>) result).getData();
                Version currVersion = Version.fromString("2.6.14");
                Version testVersion = Version.fromString(update.getVersion());
                // A dev build, or a false result from checkVersion, skips the update and continues
                // straight to login.
                if (currVersion.isDev() || !UpdateHelper.checkVersion(currVersion, testVersion)) {
                  login();
                } else {
                  // The size is handed over before the dialog appears, so it is already set when
                  // onOk starts the download.
                  updateManager.setUpdateSize(update.getSize());
                  // Pressing OK starts the download. From then on, progress arrives through the
                  // listener set up in setupUpdateManager rather than through this observer.
                  AlertDialog d = new AlertDialogBuilderProviderHelper(LaunchActivity.this)
                    .createSimpleTitledAlert(String.format("Version %s | Release notes", update.getVersion()), update.getReleaseNotes(), new AlertDialogBuilderProviderHelper.OnOkListener() {
                      @Override
                      public void onOk() {
                        updateManager.update(update.getUrl(), testVersion);
                      }
                    });
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      d.show();
                    }
                  });
                }
              } else if (result instanceof Resource.Error) {
                Resource.Error<UpdateDetails.Update> error = ((Resource.Error<UpdateDetails.Update>) result);
                launchViewModel.setStatus("update failed: " + error.getMessage());
                // After a failed update check, the app does not go on to login. It closes one
                // second after showing the error.
                handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    finish();
                  }
                }, 1000L);
              }
            }
          });
      }
    } else {
      startActivityForResult(new Intent(this, IntroActivity.class), REQUEST_INTRO);
    }
  }

  private void login() {
    // A stored login of 0 means no session id is sent. For example, getLogin() returning 0 makes
    // sid null, even if getSid() holds a value.
    String sid = sharedPreferencesManager.getLogin() == 0 ? null : sharedPreferencesManager.getSid();
    launchViewModel
      .loginViaSid(sid)
      .observe(this, new Observer<Resource<Account>>() {
        @Override
        public void onChanged(Resource<Account> result) {
          if (result instanceof Resource.Loading) {
            launchViewModel.getStatus().postValue("login");
          } else if (result instanceof Resource.Error) {
            Resource.Error<Account> error = (Resource.Error<Account>) result;
            // With sid null the status is blanked instead of showing an error. Both cases then
            // open LoginActivity after one second.
            launchViewModel.setStatus(sid == null ? "" : "login failed: " + error.getMessage());
            LaunchActivity.this.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    // finish is called before startActivity. Both take effect, so this screen is
                    // removed from the back stack.
                    finish();
                    startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                  }
                }, 1000L);
              }
            });
          } else if (result instanceof Resource.Success) {
            Account account = ((Resource.Success<Account>) result).getData();
            // The account's packet name and expiry are saved before the settings step begins.
            sharedPreferences.edit().putString("packet_name",account.getPacketName())
              .putInt("packet_expire",account.getPacketExpire())
              .apply();
            // The same sid, possibly null, is passed on to every later request.
            LaunchActivity.this.onLoginSuccess(sid);
          }
        }
      });
  }

  private void onLoginSuccess(String sid) {
    launchViewModel
      .fetchSettings(sid)
      .observe(this, new Observer<Resource<SettingsDetails.Settings>>() {
        @Override
        public void onChanged(Resource<SettingsDetails.Settings> result) {
          if (result instanceof Resource.Loading) {
            launchViewModel.setStatus("get settings");
          } else if (result instanceof Resource.Error) {
            Resource.Error<SettingsDetails.Settings> error = (Resource.Error<SettingsDetails.Settings>) result;
            launchViewModel.setStatus("get settings failed: " + error.getMessage());
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                finish();
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
              }
            }, 1000L);
          } else if (result instanceof Resource.Success) {
            SettingsDetails.Settings settings = ((Resource.Success<SettingsDetails.Settings>) result).getData();
            // Integer.parseInt throws NumberFormatException if the http caching or timezone value
            // is not a whole number. Nothing in this observer catches it.
            sharedPreferences.edit()
              .putString("bitrate", settings.getBitrate().getValue())
              .putInt("http_caching", Integer.parseInt(settings.getHttpCaching().getValue()))
              .putString("timeshift", settings.getTimeShift().getValue())
              .putInt("timezone", Integer.parseInt(settings.getTimeZone().getValue()))
              .putString("server", settings.getStreamServer().getValue())
              .apply();
            // Only after the settings are written does the timestamp step start.
            LaunchActivity.this.settingsDidUpdated(sid);
          }
        }
      });
  }

  private void settingsDidUpdated(String sid) {
    launchViewModel
      .fetchServerTimestamp(sid)
      .observe(this, new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(Resource<Integer> resource) {
          if (resource instanceof Resource.Loading) {
            launchViewModel.getStatus().postValue("get diff");
          } else if (resource instanceof Resource.Error) {
            // A timestamp failure closes the app without a status message and without opening
            // LoginActivity.
            finish();
          } else if (resource instanceof Resource.Success) {
            int exTime = ((Resource.Success<Integer>) resource).getData();
            // Epoch milliseconds are divided by 1000 to give seconds, the same unit the server
            // value is compared in.
            int inTime = (int) (new Date().getTime() / 1000L);
            // offset of the local clock against the server clock, in seconds
            int diff = inTime - exTime;
            // Example: inTime 1000 and exTime 990 store a diff of 10. A local clock that is behind
            // the server gives a negative diff.
            sharedPreferences.edit().putInt("diff", diff).apply();
            launchViewModel.setStatus("successful");
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                finish();
                // MainActivity opens one second after "successful" is shown.
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
              }
            }, 1000L);
          }
        }
      });
  }

  private void setupUpdateManager() {
    updateManager = new UpdateManager(this, new DownloadController());
    // Status updates use postValue and UI changes go through runOnUiThread, so these callbacks
    // also work when called off the main thread.
    updateManager.setUpdateListener(new UpdateEventListener() {
      @Override
      public void onStart() {
        launchViewModel.getStatus().postValue("download update");
        runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
      }

      @Override
      public void onProgress(int progress) {
        // The updating string is formatted with the integer progress value.
        launchViewModel.getStatus().postValue(String.format(getString(R.string.updating), progress));
        // Animates the bar from its current value to the new one over 100 ms, rather than jumping.
        runOnUiThread(() -> ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress)
          .setDuration(100)
          .start());
      }

      @Override
      public void onComplete() {
        launchViewModel.getStatus().postValue("installing...");
        // The activity closes after the download completes. Login never runs in this session.
        runOnUiThread(() -> {
          progressBar.setVisibility(View.GONE);
          finish();
        });
      }

      @Override
      public void onError(Exception e) {
        // A download error also closes the activity, with no fallback to login.
        e.printStackTrace();
        launchViewModel.getStatus().postValue("update failed");
        runOnUiThread(() -> finish());
      }
    });
  }

  private boolean shouldGrantedPermissions() {
    // Below API 23 this always returns true, since storage permissions need no runtime grant
    // there. From API 23 on, both read and write must be granted.
    return android.os.Build.VERSION.SDK_INT < 23 || (checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume until the user has answered the request with a denial.
    if (!permissionsDenied && !shouldGrantedPermissions()) {
      requestMultiplePermissions();
    }
  }

  private void requestMultiplePermissions() {
    // Uses request code 0, which onRequestPermissionsResult does not check.
    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, REQUEST_MULTIPLE_PERMISSIONS);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both constants are 0, so a result code of 0 from the intro is taken as completion. It stores
    // the "intro" flag and restarts so onCreate runs again.
    if (requestCode == REQUEST_INTRO && resultCode == REQUEST_INTRO_RESULT_OK) {
      sharedPreferences.edit().putBoolean("intro", true).apply();
      ActivityUtils.restart(this);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Restarts only once the permissions are granted; a denial leaves the start to go on.
    permissionsDenied = !shouldGrantedPermissions();
    if (!permissionsDenied) {
      ActivityUtils.restart(this);
    }
  }
}
