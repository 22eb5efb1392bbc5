/*
 * Robolectric test that boots the app through Host, prints the texts of the front screen, saves a
 * PNG of it named after the front activity's class, then shuts everything down.
 */
package tv.calsabex.amazontv.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: runs the app in its host from the launcher until it waits for the user,
 * prints what each screen shows and keeps a screenshot of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.start();
        System.out.println(host.describe());
        String name = host.top().getClass().getSimpleName();
        // The folder comes from the screens.dir property. For example, LaunchActivity in front
        // with no property set gives target/screens/LaunchActivity.png.
        File screenshot = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
        host.screenshot(screenshot);
        System.out.println("screenshot: " + screenshot);
        host.stop();
    }
}
