/*
 * Places LoginFragment as the root guided step in the window's content view, once per fresh start.
 */
package tv.calsabex.amazontv.ui.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

/**
 * Hosts the log-in steps of LoginFragment.
 */
public class LoginActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on restore, because the saved fragment state already brings the steps back and a
        // second root would duplicate them.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new LoginFragment(), android.R.id.content);
        }
    }
}
