/*
 * Covers the login screen against the backend the host runs. A good login stores the session and
 * the account, empties stale cached rows and reaches the home menu. Wrong or expired accounts, a
 * stopped backend and an empty field all leave the user on the login screen with no session. A
 * later start either reuses the stored session or returns to the login screen. Server errors
 * appear as "Error (code)" titles on a dialog.
 */
package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.ui.login.LoginActivity;

public class LoginTest extends AppTest {

    @Test
    public void logInStoresTheSessionClearsTheCacheAndOpensTheHomeMenu() {
        user.prefs().setIntroViewed(true);
        host.start();
        // A group stored before the login; it is gone afterwards, which shows that logging in
        // empties the cached tables.
        Group stale = new Group();
        stale.groupId = 99;
        AppDatabase.getDatabase(host.application()).getGroupDao().insert(stale);

        user.submitLogin(AppUser.LOGIN, AppUser.PASSWORD);
        // The negative button turns down the new-version question so that the home menu comes up.
        user.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        host.until(MainActivity.class);

        assertNotNull(user.prefs().getSid());
        assertEquals(AppUser.LOGIN, user.prefs().getLogin());
        assertEquals(AppUser.PASSWORD, user.prefs().getStringPassword());
        assertEquals("calsabex-premium", user.prefs().getPacketName());
        assertNull(AppDatabase.getDatabase(host.application()).getGroupDao().getGroupByGroupId(99));
        // The reply to the client statistics sets the API address the app uses.
        host.until("the statistics sent", () -> host.application()
                .getSharedPreferences(App.PREFERENCES_FILENAME, 0).contains("BASE_API"));
    }

    @Test
    public void wrongPasswordAndExpiredPacketShowTheServersErrorOnTheLoginScreen() {
        user.prefs().setIntroViewed(true);
        host.start();
        user.submitLogin(AppUser.LOGIN, "9999");
        // A wrong password comes back as code 4, and the test then checks that no session was
        // stored.
        assertEquals("Error (4)", shadowOf(user.dialog()).getTitle().toString());
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(user.prefs().getSid());

        // Account 300300 gives code 13, which SessionErrorTest also meets when the packet has
        // expired.
        user.submitLogin("300300", "3333");
        assertEquals("Error (13)", shadowOf(user.dialog()).getTitle().toString());
    }

    @Test
    public void anUnreachableServerShowsAnErrorOnTheLoginScreen() {
        user.prefs().setIntroViewed(true);
        host.start();
        // With the backend stopped there is no server reply, and the title shows -1.
        host.backend().stop();
        user.submitLogin(AppUser.LOGIN, AppUser.PASSWORD);
        assertEquals("Error (-1)", shadowOf(user.dialog()).getTitle().toString());
        assertNull(user.prefs().getSid());
    }

    @Test
    public void anEmptyFieldLogsNobodyIn() {
        user.prefs().setIntroViewed(true);
        host.start();
        // An empty password produces no session and leaves the login screen in front; no dialog is
        // asked for.
        user.submitLogin(AppUser.LOGIN, "");
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(user.prefs().getSid());
    }

    @Test
    public void aLaterStartLogsInWithTheStoredSessionOrFallsBackToTheLoginScreen() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        String sid = user.prefs().getSid();
        // The bitrate is set to 0 before the relaunch and reads 1500 afterwards, so the start with
        // the stored session writes it again rather than keeping the local value.
        user.prefs().setBitrate(0);

        host.relaunch();
        assertTrue(host.describe(), host.top() instanceof MainActivity);
        assertEquals(sid, user.prefs().getSid());
        assertEquals(1500, user.prefs().getBitrate());

        // An unknown session id makes the relaunch end at the login screen instead of the home
        // menu.
        user.prefs().setSid("unknown");
        host.relaunch();
        assertTrue(host.describe(), host.top() instanceof LoginActivity);
    }
}
