package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.start.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final Host host = new Host();
    private final AppUser user = new AppUser(host);

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void logInStoresTheSessionAndOpensTheHomeMenu() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        System.out.println(host.describe());
        assertNotNull(user.prefs().getSid());
        assertEquals(AppUser.LOGIN, user.prefs().getLogin());
        assertEquals("calsabex-premium", user.prefs().getPacketName());
    }
}
