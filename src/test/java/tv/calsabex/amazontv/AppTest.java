/*
 * Base for the job tests: each test object gets its own Host and an AppUser bound to it, and the
 * host is stopped after every test, whether it passed or failed.
 */
package tv.calsabex.amazontv;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.calsabex.amazontv.start.Host;

/** A job test: the app run in its host from the start, and a user acting on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Host host = new Host();
    protected final AppUser user = new AppUser(host);

    @After
    public void stop() {
        host.stop();
    }
}
