/*
 * Drives a logged-in user into live TV after the test backend is made to reject the session, then
 * checks the error dialog and where the app ends up. In one case another client logs in with the
 * same account, so the test expects error 11 and a new session id. In two cases the account's
 * packet expires, so the tests expect error 13, a return to the login screen and a cleared stored
 * login.
 */
package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;

import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.login.LoginActivity;

/** The server's session errors as ErrorHandler handles them, met on opening live TV. */
public class SessionErrorTest extends AppTest {

    @Test
    public void anotherClientsLoginLogsInAgainWithTheStoredCredentials() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // The id is captured before the other client logs in, so the later wait can tell that it
        // changed.
        String sid = user.prefs().getSid();
        host.backend().data().loginFromAnotherClient(AppUser.LOGIN);

        user.openMenu(R.string.tv);
        assertEquals("Error (11)", shadowOf(user.dialog()).getTitle().toString());
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        host.until("a new session", () -> !sid.equals(user.prefs().getSid()));
        host.until(MainActivity.class);
        assertNotEquals(sid, user.prefs().getSid());
    }

    @Test
    public void anExpiredPacketLogsOut() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        host.backend().data().setPacketExpire(AppUser.LOGIN, 1);

        user.openMenu(R.string.tv);
        assertEquals("Error (13)", shadowOf(user.dialog()).getTitle().toString());
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        host.until(LoginActivity.class);
        assertEquals("", user.prefs().getLogin());
    }

    @Test
    public void anExpiredPacketLogsOutWhenTheServerIsGoneToo() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        host.backend().data().setPacketExpire(AppUser.LOGIN, 1);

        user.openMenu(R.string.tv);
        assertEquals("Error (13)", shadowOf(user.dialog()).getTitle().toString());
        // With the backend stopped before confirming, the logout must still reach the login screen
        // with no server to answer.
        host.backend().stop();
        user.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        host.until(LoginActivity.class);
        assertEquals("", user.prefs().getLogin());
    }
}
