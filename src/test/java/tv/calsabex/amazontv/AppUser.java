package tv.calsabex.amazontv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import tv.calsabex.amazontv.start.Host;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.MainFragment;
import tv.calsabex.amazontv.ui.login.LoginActivity;
import tv.calsabex.amazontv.ui.login.LoginFragment;

/** What a user does with the app in the job tests: log in, press keys, pick menu cards, answer dialogs. */
public final class AppUser {

    public static final String LOGIN = "100100";
    public static final String PASSWORD = "1111";

    private final Host host;

    public AppUser(Host host) {
        this.host = host;
    }

    public SharedPreferencesManager prefs() {
        return new SharedPreferencesManager(host.application().getSharedPreferences(App.PREFERENCES_FILENAME, 0));
    }

    /** Starts the app on a device where the intro was viewed before, and logs in at the login screen. */
    public MainActivity logIn(String login, String password) {
        prefs().setIntroViewed(true);
        host.start();
        submitLogin(login, password);
        host.until("the new-version question or the home menu",
                () -> host.top() instanceof MainActivity || dialogShowing());
        if (dialogShowing()) {
            clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        }
        return host.until(MainActivity.class);
    }

    /** Types the subscription number and the password and presses "Log in", the phone-state permission granted. */
    public void submitLogin(String login, String password) {
        LoginActivity activity = host.until(LoginActivity.class);
        shadowOf(host.application()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginFragment fragment = fragment(activity, LoginFragment.class);
        fragment.getActions().get(LoginFragment.ENTER_USERNAME).setDescription(login);
        fragment.getActions().get(LoginFragment.ENTER_PASSWORD).setDescription(password);
        fragment.onGuidedActionClicked(fragment.getActions().get(LoginFragment.LOGIN));
    }

    /** Picks the card of the home menu whose title is the string resource, as a click on it would. */
    public void openMenu(int title) {
        MainFragment fragment = fragment(host.until(MainActivity.class), MainFragment.class);
        ObjectAdapter rows = fragment.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            MainFragment.MenuItem item = (MainFragment.MenuItem) row.getAdapter().get(0);
            if (item.title == title) {
                fragment.getOnItemViewClickedListener().onItemClicked(null, item, null, row);
                return;
            }
        }
        throw new AssertionError("no menu card " + host.application().getString(title));
    }

    public void press(int keyCode) {
        Activity activity = host.top();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public boolean dialogShowing() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing();
    }

    public AlertDialog dialog() {
        host.until("a dialog", this::dialogShowing);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public void clickDialogButton(int which) {
        dialog().getButton(which).performClick();
    }

    /** The fragment of that class in the activity, searched through the fragments' children. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> fragmentClass) {
        T found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragmentClass);
        if (found == null) {
            throw new AssertionError("no " + fragmentClass.getSimpleName() + " in " + activity);
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> fragmentClass) {
        for (Fragment fragment : fragments) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), fragmentClass);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
