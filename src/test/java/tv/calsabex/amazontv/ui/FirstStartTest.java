package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.start.Host;
import tv.calsabex.amazontv.ui.intro.IntroActivity;
import tv.calsabex.amazontv.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void introOnFirstStartThenLogin() {
        Activity intro = host.start();
        assertTrue(host.describe(), intro instanceof IntroActivity);
        for (int page = 0; page < 4; page++) {
            intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            host.settle();
        }
        View start = intro.findViewById(androidx.leanback.R.id.button_start);
        host.until("start button", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();

        host.until(LoginActivity.class);
        host.settle();
        System.out.println(host.describe());
        assertTrue(host.describe(), host.top() instanceof LoginActivity);
        assertTrue(new SharedPreferencesManager(host.application().getSharedPreferences(App.PREFERENCES_FILENAME, 0)).isIntroViewed());
    }
}
