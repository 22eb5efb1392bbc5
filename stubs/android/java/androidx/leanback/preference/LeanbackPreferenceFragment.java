/*
 * A small stand-in written for this project from its callers. It replaces the library class
 * androidx.leanback.preference.LeanbackPreferenceFragment, which the Maven registry does not
 * serve. It is built on the framework-fragment PreferenceFragment of androidx.preference.
 */
package androidx.leanback.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceScreen;

/**
 * Shows one preference screen as a vertical list under the screen's title. Its parent fragment,
 * a LeanbackSettingsFragment, gets the requests to open nested screens and fragments.
 */
public abstract class LeanbackPreferenceFragment extends PreferenceFragment {

    /**
     * Puts the title, hidden when the screen has none, above the list the base class builds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stub builds the title and the list in code and reads the title only once; the
        // library class inflates its own leanback layout around the list and has setTitle to
        // change the title later.
        View list = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(getActivity());
        title.setTextAppearance(androidx.leanback.R.style.TextAppearance_Leanback_Title);
        PreferenceScreen screen = getPreferenceScreen();
        CharSequence screenTitle = screen != null ? screen.getTitle() : null;
        title.setText(screenTitle);
        title.setVisibility(TextUtils.isEmpty(screenTitle) ? View.GONE : View.VISIBLE);

        layout.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }

    /**
     * The parent fragment receives the start-screen and start-fragment callbacks. It does not take
     * the dialog callback, so a dialog preference opens the base class's own dialog fragment.
     */
    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
