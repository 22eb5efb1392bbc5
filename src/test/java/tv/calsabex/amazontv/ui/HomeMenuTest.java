/*
 * After a login, the home menu's card titles are checked through host.describe(). Each of the four
 * section cards then opens its screen, which is closed again. A second account's menu is checked
 * to lack the video-library card but keep Bookmarks.
 */
package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity;
import tv.calsabex.amazontv.ui.channels.ChannelsActivity;
import tv.calsabex.amazontv.ui.settings.SettingsActivity;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaActivity;

public class HomeMenuTest extends AppTest {

    @Test
    public void eachCardOpensItsScreen() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        // host.describe() gives the activity's name and then each card title on its own indented
        // line, in row order.
        assertEquals("MainActivity:\n  TV\n  Video library\n  Bookmarks\n  Settings\n  CalsaBex TV", host.describe());

        // cards[i] must open screens[i], so the two arrays have to stay the same length and in the
        // same order.
        int[] cards = {R.string.tv, R.string.wideoteka, R.string.bookmarks, R.string.settings};
        Class<?>[] screens = {ChannelsActivity.class, WideotekaActivity.class, BookmarksActivity.class, SettingsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            user.openMenu(cards[i]);
            host.until(screens[i].asSubclass(android.app.Activity.class));
            // The screen is finished and the test waits for MainActivity again, because openMenu
            // looks up its fragment in MainActivity.
            host.top().finish();
            host.until(MainActivity.class);
        }
    }

    @Test
    public void theJuniorPacketHasNoVideoLibrary() {
        // Only the text of host.describe() is checked here; account 200200 logs in with its own
        // password.
        user.logIn("200200", "2222");
        assertFalse(host.describe().contains("Video library"));
        assertTrue(host.describe().contains("Bookmarks"));
    }
}
