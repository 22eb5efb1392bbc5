/*
 * Shows a leanback guided step with fields for the old and new parent code and a button that
 * applies the change. Clicking the button sends the typed text to ParentCodeViewModel for checks,
 * and the view model answers through its form state LiveData. When both fields pass, the fragment
 * parses the codes and asks the server to change them; on success it saves the new code in shared
 * preferences and closes the activity. Server errors come back through the view model's error
 * LiveData and are shown as toasts.
 */
package tv.calsabex.amazontv.ui.change_parent_code;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.ui.change_parent_code.viewmodel.ParentCodeViewModel;

public class ParentCodeFragment extends GuidedStepFragment {

    /**
     * These ids tell actions apart in onGuidedActionClicked, while the rest of the fragment finds
     * actions by list position: 0 is the old code, 1 the new code and 2 the apply button, in the
     * order createActions adds them.
     */
    private static final int ACTION_ID_APPLY = 1;
    private static final int ACTION_ID_OLD_PASSWORD = 2;
    private static final int ACTION_ID_NEW_PASSWORD = 3;

    ParentCodeViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(getString(R.string.parentcontrol_header),
                getString(R.string.parentcontrol_description),
                "",
                null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        createActions(actions);

        viewModel = new ViewModelProvider((FragmentActivity) getActivity(), viewModelProviderFactory)
                .get(ParentCodeViewModel.class);

        viewModel.getError().observe((LifecycleOwner) this.getActivity(), new Observer<String>() {
            @Override
            public void onChanged(final String message) {
                ParentCodeFragment.this.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ParentCodeFragment.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        viewModel.getFormState().observe((LifecycleOwner) this.getActivity(), new Observer<ParentCodeFormState>() {
            @Override
            public void onChanged(@Nullable ParentCodeFormState authFormState) {
                if (authFormState == null) {
                    return;
                }

                // Only one error is shown per check, with the old code error taking precedence,
                // and no request is sent while either error is set.
                if (authFormState.getOldCodeError() != null) {
                    Toast.makeText(ParentCodeFragment.this.getActivity(), getString(authFormState.getOldCodeError()), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (authFormState.getNewCodeError() != null) {
                    Toast.makeText(ParentCodeFragment.this.getActivity(), getString(authFormState.getNewCodeError()), Toast.LENGTH_SHORT).show();
                    return;
                }

                final List<GuidedAction> actions = getActions();
                // Disabling the apply button blocks a second request while this one is pending;
                // each failure path below enables it again.
                actions.get(2).setEnabled(false);
                int parentCode = sharedPreferencesManager.getProtectCode();
                int oldCode;
                int newCode;
                try {
                    // Label2 holds the text typed into each editable description. Parsing drops
                    // leading zeros, so "0012" becomes 12, and text outside int range throws,
                    // which re-enables the button and returns without any message.
                    oldCode    = Integer.parseInt(actions.get(0).getLabel2().toString());
                    newCode    = Integer.parseInt(actions.get(1).getLabel2().toString());
                } catch (NumberFormatException e) {
                    actions.get(2).setEnabled(true);
                    return;
                }
                String sid = sharedPreferencesManager.getSid();

                // The new code is passed as both the new and the confirm argument, since the form
                // asks for it only once; the stored code and the old code are sent along with it.
                viewModel.changeParentCode(sid, parentCode, oldCode, newCode, newCode).observe((LifecycleOwner) ParentCodeFragment.this.getActivity(), new Observer<Resource<Void>>() {
                    @Override
                    public void onChanged(Resource<Void> result) {
                        // The new code is stored locally only once the server has accepted it.
                        if (result instanceof Resource.Success) {
                            sharedPreferences.edit().putInt("protect_code", newCode).apply();
                            Toast.makeText(ParentCodeFragment.this.getActivity(), getString(R.string.parent_code_changed), Toast.LENGTH_LONG).show();
                            ParentCodeFragment.this.getActivity().finish();
                        } else if (result instanceof Resource.Error) {
                            // Setting the message on the error LiveData reuses the toast observer
                            // registered above.
                            actions.get(2).setEnabled(true);
                            viewModel.getError().setValue(((Resource.Error<Void>) result).getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Both code fields accept only numbers through their input type, and their typed text is read
     * back later through getLabel2.
     */
    private void createActions(@NonNull List<GuidedAction> actions) {
        GuidedAction oldPasswordAction = new GuidedAction.Builder()
                .id(ACTION_ID_OLD_PASSWORD)
                .title(getString(R.string.parentcontrol_input_old_parent_password))
                .descriptionEditable(true)
                .descriptionEditInputType(InputType.TYPE_CLASS_NUMBER)
                .descriptionInputType(InputType.TYPE_CLASS_NUMBER)
                .build();

        GuidedAction newPasswordAction = new GuidedAction.Builder()
                .id(ACTION_ID_NEW_PASSWORD)
                .title(getString(R.string.parentcontrol_input_new_parent_password))
                .descriptionEditable(true)
                .descriptionEditInputType(InputType.TYPE_CLASS_NUMBER)
                .descriptionInputType(InputType.TYPE_CLASS_NUMBER)
                .build();

        GuidedAction changePasswordAction = new GuidedAction.Builder()
                .id(ACTION_ID_APPLY)
                .title(getString(R.string.parentcontrol_button_change_password))
                .enabled(true)
                .build();

        actions.add(oldPasswordAction);
        actions.add(newPasswordAction);
        actions.add(changePasswordAction);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Only the apply button is handled; clicks on the two code fields fall through the switch
        // and do nothing here.
        switch ((int)action.getId()) {
            case ACTION_ID_APPLY:
                int parentCode = sharedPreferencesManager.getProtectCode();
                String oldPassword = null;
                String newPassword = null;
                List<GuidedAction> actions = getActions();
                // Label2 is null until something is typed, so the view model receives null, which
                // it reports as an invalid code.
                if (actions.get(0).getLabel2() != null) {
                    oldPassword = actions.get(0).getLabel2().toString();
                }
                if (actions.get(1).getLabel2() != null) {
                    newPassword = actions.get(1).getLabel2().toString();
                }
                // This call only sets the form state; the change request itself starts in the form
                // state observer.
                viewModel.setDateChanged(parentCode, oldPassword, newPassword);

                break;
        }
    }

}
