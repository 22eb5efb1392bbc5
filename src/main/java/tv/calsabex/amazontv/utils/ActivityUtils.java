/*
 * Restarts an activity by finishing it and relaunching its original intent.
 */
package tv.calsabex.amazontv.utils;

import android.app.Activity;

public class ActivityUtils {

    public static void restart(Activity activity) {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
