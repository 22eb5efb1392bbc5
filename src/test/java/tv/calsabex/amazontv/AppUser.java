/*
 * Carries out a user's steps on the app inside a Host: start and log in, open home-menu cards,
 * press keys, answer dialogs, and make a video bookmark end to end. Most steps wait on the host
 * with a description and a condition before they act. They reach into screens by finding fragments
 * in the fragment tree and reading private fields by reflection, and they click through listeners
 * and guided actions directly rather than through views. Preferences are read from the same file
 * the app writes, so the tests can check what the app stored.
 */
package tv.calsabex.amazontv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.SparseArrayObjectAdapter;

import com.google.android.exoplayer2.ExoPlayer;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.start.Host;
import tv.calsabex.amazontv.ui.MainActivity;
import tv.calsabex.amazontv.ui.MainFragment;
import tv.calsabex.amazontv.ui.login.LoginActivity;
import tv.calsabex.amazontv.ui.login.LoginFragment;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsActivity;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragment;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackActivity;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment;
import tv.calsabex.amazontv.ui.wideoteka.PlayerBookmarkActionButton;
import tv.calsabex.amazontv.ui.wideoteka.PlayerGlue;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaActivity;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaFragment;

/** What a user does with the app in the job tests: log in, press keys, pick menu cards, answer dialogs. */
public final class AppUser {

    /**
     * The default account of the tests; addVideoBookmark always logs in with it, and its owner id
     * is later read back from the preferences with getLoginInt.
     */
    public static final String LOGIN = "100100";
    public static final String PASSWORD = "1111";

    private final Host host;

    public AppUser(Host host) {
        this.host = host;
    }

    /**
     * A new manager on every call, over the app's own preferences file opened in private mode, so
     * it always sees what the app last wrote.
     */
    public SharedPreferencesManager prefs() {
        return new SharedPreferencesManager(host.application().getSharedPreferences(App.PREFERENCES_FILENAME, 0));
    }

    /** Starts the app on a device where the intro was viewed before, and logs in at the login screen. */
    public MainActivity logIn(String login, String password) {
        // The intro is marked as viewed before the start, so the app goes to the login screen;
        // FirstStartTest covers a start without this.
        prefs().setIntroViewed(true);
        host.start();
        submitLogin(login, password);
        // After the login the home menu or a dialog comes first. The negative button is used to
        // turn down the new-version question when one is showing.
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
        // The typed text is set as the descriptions of the guided actions, and the login click is
        // sent to the fragment itself rather than through a view.
        fragment.getActions().get(LoginFragment.ENTER_USERNAME).setDescription(login);
        fragment.getActions().get(LoginFragment.ENTER_PASSWORD).setDescription(password);
        fragment.onGuidedActionClicked(fragment.getActions().get(LoginFragment.LOGIN));
    }

    /** Picks the card of the home menu whose title is the string resource, as a click on it would. */
    public void openMenu(int title) {
        MainFragment fragment = fragment(host.until(MainActivity.class), MainFragment.class);
        ObjectAdapter rows = fragment.getAdapter();
        // Each home row holds its card at position 0. The matching card is sent to the fragment's
        // own click listener with null view holders, and the search stops at the first match.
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
        // A down event and then an up event are sent to the activity in front, so handlers that
        // act on either one are reached.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public boolean dialogShowing() {
        // Only the latest dialog is looked at; an older dialog that is still showing behind it is
        // not counted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    public AlertDialog dialog() {
        host.until("a dialog", this::dialogShowing);
        // Waits for any dialog but returns the latest framework AlertDialog, from which the
        // callers read the title and the message.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the dialog in front, a framework or an AppCompat one. */
    public void clickDialogButton(int which) {
        host.until("a dialog", this::dialogShowing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The AppCompat AlertDialog is not a subclass of android.app.AlertDialog, so the cast
        // follows the kind of dialog that is in front.
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((AlertDialog) dialog).getButton(which);
        button.performClick();
    }

    /**
     * Makes a video bookmark as the user would, from the program's start: logs in as 100100, opens
     * the video library, clicks the movie's card in the "All" row, presses Watch on its details
     * (the first episode of the first quality), moves the player to 30 s as the seek bar would,
     * presses the bookmark button of the player controls and answers OK. Returns the stored row
     * once "Bookmark added" shows.
     */
    public Bookmark addVideoBookmark(int movieId) {
        logIn(LOGIN, PASSWORD);
        openMenu(R.string.wideoteka);
        WideotekaFragment library = fragment(host.until(WideotekaActivity.class), WideotekaFragment.class);
        // Row 0 of the library is the "All" row; the wait makes sure it has at least one movie
        // before its cards are searched.
        host.until("the movies", () -> library.getAdapter().size() > 0
                && ((ListRow) library.getAdapter().get(0)).getAdapter().size() > 0);
        ListRow all = (ListRow) library.getAdapter().get(0);
        // Every card with that id is clicked and the loop does not stop. If no card matches,
        // nothing is clicked and the next step waits for the details screen.
        for (int i = 0; i < all.getAdapter().size(); i++) {
            if (((Movie) all.getAdapter().get(i)).getMovieId() == movieId) {
                library.getOnItemViewClickedListener().onItemClicked(null, all.getAdapter().get(i), null, all);
            }
        }

        MovieDetailsFragment details = fragment(host.until(MovieDetailsActivity.class), MovieDetailsFragment.class);
        // The overview row is at index 0 and the episodes are in row 1. Watch is looked up by its
        // action id, 1, in the overview row's sparse actions adapter.
        host.until("the episodes", () -> details.getAdapter().size() > 1
                && ((ListRow) details.getAdapter().get(1)).getAdapter().size() > 0);
        ObjectAdapter actions = ((DetailsOverviewRow) details.getAdapter().get(0)).getActionsAdapter();
        details.onActionClicked((Action) ((SparseArrayObjectAdapter) actions).lookup(1)); // Watch

        PlaybackFragment playback = fragment(host.until(PlaybackActivity.class), PlaybackFragment.class);
        // The player and the glue are private fields of the playback fragment, so they are read
        // with field().
        ExoPlayer player = field(playback, "player");
        host.until("the stream", () -> player.getCurrentMediaItem() != null);
        PlayerGlue glue = field(playback, "playerGlue");
        // seekTo takes milliseconds, so the bookmark is made at 30 s; BookmarksTest later finds it
        // listed as 00:00:30.
        glue.getPlayerAdapter().seekTo(30_000);
        ObjectAdapter buttons = glue.getControlsRow().getPrimaryActionsAdapter();
        // Every primary action that is a PlayerBookmarkActionButton is sent to the glue, as a
        // click on it would be.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i) instanceof PlayerBookmarkActionButton) {
                glue.onActionClicked((Action) buttons.get(i));
            }
        }
        assertEquals(host.application().getString(R.string.add_bookmark_request),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // String.valueOf turns a missing toast into "null", which never equals the expected text,
        // so the wait goes on until the confirmation shows.
        host.until("the confirmation", () -> host.application().getString(R.string.bookmark_added)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<Bookmark> stored = AppDatabase.getDatabase(host.application()).getBookmarkDao()
                .getAllFromWideoteka(prefs().getLoginInt());
        // Exactly one stored video bookmark is expected, so any earlier bookmark of the same owner
        // makes this assertion fail.
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    /** A private field of an app object, read as the screen holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class and not its superclasses; a missing
            // field ends in an AssertionError. The unchecked cast means a wrong T fails only where
            // the caller uses the result.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of that class in the activity, searched through the fragments' children. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> fragmentClass) {
        // The cast means the activity must be a FragmentActivity; only support-library fragments
        // are searched.
        T found = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragmentClass);
        if (found == null) {
            throw new AssertionError("no " + fragmentClass.getSimpleName() + " in " + activity);
        }
        return found;
    }

    /**
     * A depth-first search in the manager's order: each fragment is tested before its children,
     * the first match wins, and null means there is none at any depth.
     */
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
