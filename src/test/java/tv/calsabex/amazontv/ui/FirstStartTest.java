/*
 * On a first start with nothing stored, the intro comes up. The test pages through it with
 * right-key presses, clicks its start button once it shows, and checks that the login screen
 * follows and that the intro is recorded as viewed.
 */
package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;

import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.ui.intro.IntroActivity;
import tv.calsabex.amazontv.ui.login.LoginActivity;

public class FirstStartTest extends AppTest {

    @Test
    public void introOnFirstStartThenLogin() {
        Activity intro = host.start();
        assertTrue(host.describe(), intro instanceof IntroActivity);
        // Four right presses, with the host settled after each, come before the start button is
        // looked for.
        for (int page = 0; page < 4; page++) {
            user.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            host.settle();
        }
        View start = intro.findViewById(androidx.leanback.R.id.button_start);
        host.until("start button", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();

        host.until(LoginActivity.class);
        host.settle();
        assertTrue(host.describe(), host.top() instanceof LoginActivity);
        assertTrue(user.prefs().isIntroViewed());
    }
}
