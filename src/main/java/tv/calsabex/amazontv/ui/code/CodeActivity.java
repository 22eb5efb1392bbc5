/*
 * Puts CodeFragment into the window's content view as the root guided step, and does so only on a
 * fresh start.
 */
package tv.calsabex.amazontv.ui.code;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

/**
 * Hosts the parent-code change steps of CodeFragment.
 */
public class CodeActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing steps, so adding a new root
        // here would stack a second copy.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new CodeFragment(), android.R.id.content);
        }
    }
}
