/*
 * Hosts the Leanback settings UI, showing each preference screen, the first and any nested one, as
 * a new PreferenceFragment whose root key is passed in its arguments. findPreference lets dialog
 * preferences find their target inside whichever child fragment is shown at the time.
 */
package tv.calsabex.amazontv.ui.settings;

import android.app.Fragment;
import android.os.Bundle;

import androidx.leanback.preference.LeanbackSettingsFragment;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

public class SettingsFragment extends LeanbackSettingsFragment implements DialogPreference.TargetFragment {

    @Override
    public void onPreferenceStartInitialScreen() {
        // The initial screen is built with a null root key.
        startPreferenceFragment(buildPreferenceFragment(null));
    }

    @Override
    public boolean onPreferenceStartScreen(androidx.preference.PreferenceFragment caller, PreferenceScreen pref) {
        // Opens the nested screen as a fresh fragment rooted at that screen's key; returning true
        // tells Leanback it was handled here.
        startPreferenceFragment(buildPreferenceFragment(pref.getKey()));
        return true;
    }

    @Override
    public boolean onPreferenceStartFragment(androidx.preference.PreferenceFragment caller, Preference pref) {
        // Preferences that name a fragment are not opened here; false leaves them unhandled.
        return false;
    }

    @Override
    public Preference findPreference(CharSequence key) {
        // Looks up the preference in the child PreferenceFragment currently shown; returns null
        // when no such fragment is shown.
        Fragment fragment = getChildFragmentManager()
                .findFragmentById(androidx.leanback.R.id.content_frame);
        return fragment instanceof PreferenceFragment
                ? ((PreferenceFragment) fragment).findPreference(key) : null;
    }

    private PreferenceFragment buildPreferenceFragment(String root) {
        PreferenceFragment fragment = new PreferenceFragment();
        Bundle args = new Bundle();
        // Key under which androidx preference fragments read their root screen key.
        args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", root);
        fragment.setArguments(args);
        return fragment;
    }
}
