/*
 * A small stand-in written for this project from its callers. It replaces the library class
 * androidx.leanback.preference.LeanbackSettingsFragment, which the Maven registry does not serve.
 * It is a framework fragment, like the androidx.preference PreferenceFragment it hosts.
 */
package androidx.leanback.preference;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.PreferenceFragment;

/**
 * Hosts the preference screens, one at a time, in its child fragment manager. The first screen
 * comes from onPreferenceStartInitialScreen; each screen started after it goes on the back stack,
 * and the back key returns to the previous one.
 */
public abstract class LeanbackSettingsFragment extends Fragment
        implements PreferenceFragment.OnPreferenceStartFragmentCallback,
        PreferenceFragment.OnPreferenceStartScreenCallback {

    /**
     * A library id, so the child fragments find their container again after a re-creation.
     */
    private static final int CONTAINER_ID = androidx.leanback.R.id.content_frame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the child fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                FragmentManager fragmentManager = getChildFragmentManager();
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        root.setId(CONTAINER_ID);
        return root;
    }

    /**
     * Called when this fragment is first created; the implementation starts the root screen with
     * startPreferenceFragment.
     */
    public abstract void onPreferenceStartInitialScreen();

    /**
     * Shows fragment in place of the current screen. The first screen is only added; later ones
     * replace the shown one and go on the back stack.
     */
    public void startPreferenceFragment(Fragment fragment) {
        // This stub has no startImmersiveFragment, which the library class offers beside this
        // method, so every fragment shown here goes into this one container.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentById(CONTAINER_ID) == null) {
            transaction.add(CONTAINER_ID, fragment);
        } else {
            transaction.replace(CONTAINER_ID, fragment).addToBackStack(null);
        }
        transaction.commit();
    }
}
