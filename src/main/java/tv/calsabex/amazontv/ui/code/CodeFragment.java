/*
 * Shows a parental-control form on a Leanback guided step screen, where the user types the current
 * and a new numeric code and presses a button to change it. The fragment builds three actions and,
 * on submit, reads the two typed values by their list positions. It hands them to CodeViewModel,
 * which checks them and runs the update. The outcome comes back through the model's LiveData and
 * is shown as an error dialog or a short toast.
 */
package tv.calsabex.amazontv.ui.code;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;

public class CodeFragment extends GuidedStepSupportFragment {

    /**
     * Only ACTION_ID_APPLY is checked when an action is clicked; the two input actions are found
     * by their position in the list, not by id.
     */
    private static final int ACTION_ID_APPLY = 1;
    private static final int ACTION_ID_OLD_PASSWORD = 2;
    private static final int ACTION_ID_NEW_PASSWORD = 3;
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    /**
     * Set in onCreateActions; onGuidedActionClicked and onSubmit dereference it, so it must be
     * assigned before any click arrives.
     */
    CodeViewModel model;

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(@Nullable Bundle savedInstanceState) {
        // Header and description come from resources, with an empty breadcrumb and no icon.
        return new GuidanceStylist.Guidance(getString(R.string.parentcontrol_header),
                getString(R.string.parentcontrol_description), "",
                null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        createActions(actions);

        // Scoped to the activity, so the same CodeViewModel and its result live as long as the
        // activity, not just this fragment.
        model = new ViewModelProvider(requireActivity(), viewModelProviderFactory).get(CodeViewModel.class);

        // The activity is the lifecycle owner, so this observer stays registered until the
        // activity is destroyed.
        model.getResult().observe(requireActivity(), new Observer<CodeViewModel.UpdateCodeResult>() {
            @Override
            public void onChanged(CodeViewModel.UpdateCodeResult updateCodeResult) {
                if (updateCodeResult == null) {
                    return;
                }

                // A non-null error means the update failed, and the dialog title carries its code;
                // for example, code 401 gives "Error (401)".
                if (updateCodeResult.getError() != null){
                    new AlertDialog.Builder(requireActivity())
                            .setCancelable(true)
                            .setTitle("Error ("+updateCodeResult.getError().getCode()+")")
                            .setMessage(updateCodeResult.getError().getMessage())
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    Toast.makeText(requireActivity(),"New code has been successfully updated", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The order here is relied on: onSubmit reads the old code at index 0 and the new code at
     * index 1, and the button sits at index 2. Each input row keeps its typed text as its editable
     * description and is limited to number input.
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

        GuidedAction applyAction = new GuidedAction.Builder()
                .id(ACTION_ID_APPLY)
                .title(getString(R.string.parentcontrol_button_change_password))
                .enabled(true)
                .build();

        actions.add(oldPasswordAction);
        actions.add(newPasswordAction);
        actions.add(applyAction);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // Clicks on the two input rows are ignored, as are clicks while the model reports it is
        // loading.
        if (action.getId() == ACTION_ID_APPLY && !model.isLoading()) onSubmit();
    }

    public void onSubmit() {
        String oldPassword = null;
        String newPassword = null;

        // label2 is the action's description, which holds what the user typed; it stays null for a
        // row that was never edited, and isDataValid then rejects the pair.
        if (getActions().get(0).getLabel2() != null) {
            oldPassword = getActions().get(0).getLabel2().toString();
        }

        if (getActions().get(1).getLabel2() != null) {
            newPassword = getActions().get(1).getLabel2().toString();
        }

        // On invalid input nothing happens, and no message is shown.
        if (model.isDataValid(oldPassword, newPassword)){
            model.update(oldPassword, newPassword);
        }
    }

}
