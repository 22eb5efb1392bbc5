/*
 * Shows a blocking alert for an IError and, after the user confirms, has the view model act on the
 * error code. Code 11 logs in again with the stored credentials; codes 12 and 13 log out. The
 * constructor casts the context to Activity, so it must be one whose application is App and which
 * is also a ViewModelStoreOwner.
 */
package tv.calsabex.amazontv.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.model.IError;

public class ErrorHandler {

    private final Context context;
    private final ErrorHandlerViewModel viewModel;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    OnlineCalsaBexApi onlineCalsaBexApi;
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    public ErrorHandler(Context context) {
        this.context = context;
        ((App) ((Activity) context).getApplication()).getAppComponent().inject(this);
        // Scoped to the passed activity, so handlers created for the same activity share one view
        // model.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context, viewModelProviderFactory).get(ErrorHandlerViewModel.class);
    }

    public void handle(IError error) {

        if (error.getCode() == 0) {

        }

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle((error.getCode() != 0) ? "Error (" + error.getCode() + ")" : "Error")
                .setMessage(error.getMessage())
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Any other code only dismisses the dialog.
                        switch (error.getCode()) {
                            case 11:
                                ErrorHandler.this.viewModel.relogin(context);
                                break;
                            case 12:
                            case 13:
                                ErrorHandler.this.viewModel.logout(context);
                                break;

                        }

                    }
                })
                .create();

        if (context != null) {
            alertDialog.show();
        }
    }
}
