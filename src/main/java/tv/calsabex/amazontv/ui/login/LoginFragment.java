/*
 * Presents a Leanback guided-step login screen with a numeric subscription field, a numeric
 * password field and a login action, and routes the user onward from LiveData in the
 * activity-scoped LoginViewModel. Dagger injection and the view-model lookup both happen inside
 * onCreateActions, so every observer is wired before the action list is built. A successful login,
 * or a "login" status, launches MainActivity as a fresh task. In APK builds a needUpdate flag can
 * instead raise an update prompt that leads to UpdateActivity, requesting storage permissions
 * first if they are missing. A login is only submitted once the phone-state permission is held.
 */
package tv.calsabex.amazontv.ui.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionEditText;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.UpdateActivity;

public class LoginFragment extends GuidedStepSupportFragment {
    /**
     * One request code serves every permission request here, so onRequestPermissionsResult cannot
     * tell the phone-state request from the storage request by code and inspects the permissions
     * array instead.
     */
    private static final int REQUEST_MULTIPLE_PERMISSIONS = 0;
    /**
     * These action ids also match positions in the action list, which onSubmit relies on when it
     * reads getActions().get(0) and get(1).
     */
    public static final int ENTER_USERNAME = 0;
    public static final int ENTER_PASSWORD = 1;
    public static final int LOGIN = 2;

    /**
     * Filled when configureDagger runs inside onCreateActions and null until then; the fields are
     * package-visible so the injector can assign them directly.
     */
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with the
     * hosting activity; it is assigned in onCreateActions.
     */
    private LoginViewModel viewModel;
    private ErrorHandler errorHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setStatus("started");
    }


    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Title and description shown in the guidance panel beside the actions; the breadcrumb and
        // icon are left null.
        return new GuidanceStylist.Guidance("CalsaBex.TV", "version 2.9.7\nPlease enter your subscription and password", null, null);
    }

    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        // Stylist that changes IME setup and edit-mode entry for the editable fields, while
        // leaving the rest of the default behaviour in place.
        return new GuidedActionsStylist() {
            @Override
            protected void setupImeOptions(ViewHolder vh, GuidedAction action) {
                // skip IME option setup for the subscription field
                if (action.getId() != ENTER_USERNAME) {
                    super.setupImeOptions(vh, action);
                }
            }

            @Override
            protected void onEditingModeChange(ViewHolder vh, GuidedAction action, boolean editMode) {
                // On entering edit mode the caret moves after the existing text, so typing
                // appends. The superclass is only called when leaving edit mode, which bypasses
                // its own edit-entry handling.
                if (editMode) {
                    vh.getEditableDescriptionView().setSelection(vh.getEditableDescriptionView().getText().length());
                } else {
                    super.onEditingModeChange(vh, action, editMode);
                }
            }
        };
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        // Must run first, because the factory used two lines down stays null until configureDagger
        // fills it.
        configureDagger();
        errorHandler = new ErrorHandler(requireActivity());
        viewModel = new ViewModelProvider(requireActivity(), viewModelProviderFactory).get(LoginViewModel.class);
        // This observer follows the activity lifecycle. In APK builds it does nothing, which
        // leaves navigation to the needUpdate observer so that an update prompt can appear before
        // the main screen.
        viewModel.getAuthenticated().observe(requireActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean success) {
                if (success != null && success) {
                    if (App.BUILD != App.BuildVariant.APK) {
                        Log.wtf("test", "LoginFragment authenticated=true");
                        startApp();
                    }
                }
            }
        });
        // Uses the fragment as lifecycle owner. The view model posts "login" when the update check
        // fails, and that still sends the user on to the main screen.
        viewModel.getStatus().observe(LoginFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                if (Objects.equals(status, "login")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startApp();
                        }
                    });
                }
            }
        });
        if (App.BUILD == App.BuildVariant.APK) {
            // The update flow exists only in APK builds. The view model posts false at
            // construction, so this observer fires first with false while authenticated is still
            // unset, and nothing happens. After checkUpdate, true shows the dialog; false with
            // authenticated true opens the main screen.
            viewModel.getNeedUpdate().observe(requireActivity(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean needUpdate) {
                    Log.wtf("test", "LoginFragment needUpdate changed to " + needUpdate);
                    if (needUpdate) {
                        // Cancelling the dialog or choosing No continues into the app. Yes either
                        // starts UpdateActivity at once or first asks for storage permissions,
                        // whose result is handled in onRequestPermissionsResult.
                        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                                .setCancelable(true)
                                .setOnCancelListener((dialog) -> startApp())
                                .setTitle("New version " + sharedPreferencesManager.getUpdateVersion() + " available")
                                .setMessage(viewModel.getUpdateReleaseNotes() + "\n Do you want to update application?")
                                .setPositiveButton(R.string.yes, (di, i) -> {
                                    di.dismiss();
                                    if (!isGrantedStoragePermissions()) {
                                        Log.wtf("test", "login no permissions");
                                        requestStoragePermissions();
                                    } else {
                                        startUpdate();
                                    }
                                }).setNegativeButton("No", (di, i) -> {
                                    di.dismiss();
                                    startApp();
                                }).create();
                        alertDialog.show();
                    } else if (Boolean.TRUE.equals(viewModel.getAuthenticated().getValue())) {
                        startApp();
                    }
                }
            });
        }
        // Errors from both the login and the client-data sync reach ErrorHandler; null values are
        // ignored.
        viewModel.getError().observe(requireActivity(), e -> {
            if (e != null) errorHandler.handle(e);
        });

        createActions(actions);
    }

    private void configureDagger() {
        ((App) requireActivity().getApplication()).getAppComponent().inject(this);
    }


    /**
     * Builds the actions in the order onSubmit expects: subscription at index 0, password at index
     * 1 and login at index 2. Both fields accept digits only. The password is masked when
     * displayed but uses a plain number type while it is being edited.
     */
    private void createActions(@NonNull List<GuidedAction> actions) {
        final GuidedActionEditText editText = new GuidedActionEditText(getContext());
        GuidedAction action = new GuidedAction.Builder(getActivity())
                .id(ENTER_USERNAME)
                .title(getString(R.string.subscription))
                .descriptionEditable(true)
                .descriptionInputType(InputType.TYPE_CLASS_NUMBER)
                .descriptionEditInputType(InputType.TYPE_CLASS_NUMBER)
                .build();
        GuidedAction action2 = new GuidedAction.Builder(getActivity())
                .id(ENTER_PASSWORD)
                .title(getString(R.string.password))
                .descriptionEditable(true)
                .descriptionInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .descriptionEditInputType(InputType.TYPE_CLASS_NUMBER)
                .build();
        GuidedAction action3 = new GuidedAction.Builder(getActivity())
                .id(LOGIN)
                .title(getString(R.string.login))
                .build();
        actions.add(action);
        actions.add(action2);
        actions.add(action3);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Clicks on the edit fields are ignored here. A repeat click on login while a request is
        // running is dropped, because login() sets loading to true.
        if (action.getId() == LOGIN && !viewModel.isLoading()) {
            onSubmit();
        }
    }

    /**
     * Reads the entered text from label2, the editable description, of the first two actions. A
     * field that was never filled yields null, and isDataValid then rejects it.
     */
    private void onSubmit() {
        String login = null;
        if (getActions().get(0).getLabel2() != null) {
            login = getActions().get(0).getLabel2().toString();
        }
        String password = null;
        if (getActions().get(1).getLabel2() != null) {
            password = getActions().get(1).getLabel2().toString();
        }

        // Login proceeds only when both fields are non-empty and the phone-state permission is
        // held. Otherwise the phone-state permission is requested, including when the only cause
        // was an empty field.
        if (viewModel.isDataValid(login, password) && isGrantedPhoneStatePermission()) {
            viewModel.login(login, password);
        } else {
            requestPhoneStatePermissions();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task before MainActivity starts, so
     * the login screen is not kept on the back stack.
     */
    private void startApp() {
        Intent mainIntent = new Intent(getActivity(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        requireActivity().startActivity(mainIntent);
    }

    /**
     * Passes the Version parsed by the last successful update check under the "Version" extra; it
     * is null if no check has succeeded.
     */
    private void startUpdate() {
        Log.wtf("test", "LoginFragment startUpdate");
        Intent mainIntent = new Intent(getActivity(), UpdateActivity.class);
        mainIntent.putExtra("Version", viewModel.getTestVersion());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        requireActivity().startActivity(mainIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean isGrantedPhoneStatePermission() {
        // Runtime permissions exist only from API 23; below that the install-time grant is
        // assumed, so the method returns true.
        return Build.VERSION.SDK_INT < 23 || getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isGrantedStoragePermissions() {
        // Needs both the read and the write storage grants. Because && binds tighter than ||, the
        // result is always true below API 23.
        return Build.VERSION.SDK_INT < 23 || getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPhoneStatePermissions() {
        Log.wtf("test", "login request permissions");
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_MULTIPLE_PERMISSIONS);
    }

    private void requestStoragePermissions() {
        Log.wtf("test", "login request permissions");
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        Log.wtf("test", "login onRequestPermissionsResult");
        // Results are handled only for this request code and only when the system delivered some;
        // an empty array means the request was interrupted.
        if (requestCode == REQUEST_MULTIPLE_PERMISSIONS && grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                Log.wtf("test", "    - " + permissions[i] + " - " + grantResults[i]);
            }
            // becomes true as soon as any requested permission is granted
            boolean granted = false;
            // For example, results [DENIED, GRANTED] and [GRANTED, DENIED] both end with granted
            // true; only an all-denied result leaves it false.
            for (int i = 0; i < permissions.length; i++) {
                if (granted || grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else {
                    granted = false;
                }
            }

            if (granted) {
                Log.wtf("test", "login onRequestPermissionsResult Permission Granted, Now you can login");
                // The update starts only if this was the storage request and both storage grants
                // are now held. A granted phone-state result only logs, so the user must press
                // login again.
                if (Arrays.asList(permissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isGrantedStoragePermissions()) {
                    startUpdate();
                }
            } else {
                Log.wtf("test", "login onRequestPermissionsResult Permission Denied, You cannot login");
                // On denial, a dialog is shown whose OK opens this app's details page in system
                // settings.
                showMessageOK("You need to allow access the permissions", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
                if (Build.VERSION.SDK_INT >= 23) {
                    // If the system says a rationale should be shown for any of the three
                    // permissions, a second OK/Cancel dialog appears whose OK requests all three
                    // together again.
                    if (shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE") || shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") || shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        showMessageOKCancel("You need to allow access the permissions",
                                new DialogInterface.OnClickListener() {
                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    REQUEST_MULTIPLE_PERMISSIONS);
                                        }
                                });
                    }
                }
            }
        }
    }

    /**
     * Two-button alert: OK runs the given listener and Cancel only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Single-button alert whose OK runs the given listener.
     */
    private void showMessageOK(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .create()
                .show();
    }

    @Override
    public int onProvideTheme() {
        return R.style.LeanbackGuidedStep;
    }
}
