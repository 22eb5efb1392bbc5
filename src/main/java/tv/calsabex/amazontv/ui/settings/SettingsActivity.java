/*
 * Places SettingsFragment in the window's content view through the framework fragment manager,
 * only on a fresh start.
 */
package tv.calsabex.amazontv.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts the settings screens. SettingsFragment is a framework fragment, so it goes through
 * getFragmentManager().
 */
public class SettingsActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the framework manager recreates the fragment itself, and replacing it again
        // would discard the restored instance for a new one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
