/*
 * Downloads and installs an app update, showing progress and status while it runs. onCreate
 * injects dependencies, creates the UpdateManager with a listener and gets the view model whose
 * status text it observes. It starts the update only when both storage permissions are held.
 * Listener callbacks post status strings into the view model's LiveData and drive the progress bar
 * on the UI thread, and completion closes the activity. Missing permissions are requested;
 * onRequestPermissionsResult then either starts the same update with the Version from the
 * launching intent or sends the user toward app settings.
 */
package tv.calsabex.amazontv.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.databinding.ActivityLaunchBinding;
import tv.calsabex.amazontv.source.oldsource.UpdateEventListener;
import tv.calsabex.amazontv.source.oldsource.UpdateManager;
import tv.calsabex.amazontv.source.oldsource.Version;
import tv.calsabex.amazontv.utils.DownloadController;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public class UpdateActivity extends FragmentActivity {

    /**
     * Created in setupUpdateManager rather than injected. Its listener reads viewModel only when a
     * callback fires, so no callback may arrive before viewModel is assigned in onCreate.
     */
    UpdateManager updateManager;
    @BindView(R.id.status)
    TextView statusTextView;
    @BindView(R.id.version)
    TextView versionTextView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @Inject
    ViewModelProviderFactory viewModelProviderFactory;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    SharedPreferences sharedPreferences;
    private UpdateActivityViewModel viewModel;
    private ActivityLaunchBinding binding;
    /**
     * Request code sent with the permission request and checked again in
     * onRequestPermissionsResult to recognise its answer.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update);

        // Binding must follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getParcelableExtra yields null when the launching intent has no "Version" extra, and
        // that value is handed to UpdateManager as it is.
        Version newVersion = intent.getParcelableExtra("Version");

        // Order matters: injection fills sharedPreferencesManager and viewModelProviderFactory,
        // which setupUpdateManager and the ViewModelProvider line both read.
        configureDagger();
        setupUpdateManager();

        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(UpdateActivityViewModel.class);

        // LiveData delivers changes on the main thread, so runOnUiThread runs the text update at
        // once. The observer is tied to this activity's lifecycle and stops when the activity is
        // destroyed.
        viewModel.getStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusTextView.setText(status);
                    }
                });
            }
        });

        if (isGrantedStoragePermissions()) {
            updateManager.update(sharedPreferencesManager.getUpdateUrl(), newVersion);
        } else {
            Log.wtf("test", "UpdateActivity no storage  permissions");
            // requestPermissions returns before the user answers, so the check below still sees
            // the permission state from before the request. The user's answer arrives later in
            // onRequestPermissionsResult.
            requestStoragePermissions();
            if (!isGrantedStoragePermissions()) {
                Log.wtf("test", "UpdateActivity no storage permissions, go back");
                showMessageOK("You need to allow access the permissions", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The app details screen for this package, addressed as package:<name>, is
                        // where the user can grant the storage permissions by hand.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    public App application() {
        return (App) getApplication();
    }

    private void configureDagger() {
        application().getAppComponent().inject(this);
    }

    private void setupUpdateManager() {
        updateManager = new UpdateManager(this, new DownloadController());
        updateManager.setUpdateSize(sharedPreferencesManager.getUpdateSize());
        updateManager.setUpdateListener(new UpdateEventListener() {
            @Override
            public void onStart() {
                // postValue may be called from a worker thread, and values posted before the main
                // thread dispatches them collapse into the last one.
                UpdateActivity.this.viewModel.getStatus().postValue("download update");
                UpdateActivity.this.runOnUiThread(() -> progressBar.setVisibility(View.VISIBLE));
            }

            @Override
            public void onProgress(int progress) {
                UpdateActivity.this.viewModel.getStatus().postValue(String.format(UpdateActivity.this.getString(R.string.updating), progress));
                UpdateActivity.this.runOnUiThread(() -> {
                    // Animates from the bar's current value to the reported one over 100 ms, so a
                    // jump from 40 to 55 is drawn as a short slide rather than a step.
                    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
                    animation.setDuration(100);
                    animation.start();
                });
            }

            @Override
            public void onComplete() {
                UpdateActivity.this.viewModel.getStatus().postValue("installing...");
                Log.wtf("test", "Download complete, installing...");
                UpdateActivity.this.runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    // The bar is hidden and the screen closed on the UI thread, so nothing here
                    // reacts further once the download is done.
                    finish();
                });
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                UpdateActivity.this.viewModel.getStatus().postValue("update failed");
            }
        });
    }

    private boolean isGrantedStoragePermissions() {
        // && binds tighter than ||, so below API 23, where permissions come with installation, the
        // result is true; from 23 on, both READ and WRITE must be granted.
        return Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestStoragePermissions() {
        Log.wtf("test", "UpdateActivity request storage permissions");
        requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, REQUEST_MULTIPLE_PERMISSIONS);
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", null).create().show();
    }

    private void showMessageOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.wtf("test", "UpdateActivity onRequestPermissionsResult");
        // An empty result array means the request was interrupted before the user answered, and
        // then nothing happens.
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS && grantResults.length > 0) {

            for (int i = 0; i < permissions.length; i++) {
                Log.wtf("test", "    - " + permissions[i] + " - " + grantResults[i]);
            }

            // true as soon as any of the results is granted
            boolean isGranted = false;
            for (int grant : grantResults) {
                if (!isGranted && grant != PackageManager.PERMISSION_GRANTED)
                    isGranted = false;
                else
                    isGranted = true;
            }

            if (isGranted) {
                Log.wtf("test", "UpdateActivity onRequestPermissionsResult Permission Granted, Now you can login");
                // Reads the Version again from the launching intent, because the local variable
                // from onCreate is out of scope here.
                Version newVersion = getIntent().getParcelableExtra("Version");
                updateManager.update(sharedPreferencesManager.getUpdateUrl(), newVersion);

            } else {
                Log.wtf("test", "UpdateActivity onRequestPermissionsResult Permission Denied, You cannot login");
                showMessageOK("You need to allow access the permissions", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
                // A rationale is available when the user denied without choosing not to be asked
                // again. In that case a second OK/Cancel dialog offers to request both permissions
                // again, so two dialogs can be on screen together.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                        showMessageOKCancel("You need to allow access the permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                                                REQUEST_MULTIPLE_PERMISSIONS);
                                    }
                                });
                    }
                }
            }
        }
    }
}
