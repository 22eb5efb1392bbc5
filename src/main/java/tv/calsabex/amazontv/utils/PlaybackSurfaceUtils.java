/*
 * Stretches a playback SurfaceView to the display's full pixel size.
 */
package tv.calsabex.amazontv.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class PlaybackSurfaceUtils {
    public static void setFullScreen(Context context, SurfaceView v) {
        // A null view or null context leaves everything unchanged.
        if (v != null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (context != null) {
                Resources res = context.getResources();
                DisplayMetrics displayMetrics = res.getDisplayMetrics();
                // The size comes from the display metrics in pixels, not from the parent layout.
                params.width = displayMetrics.widthPixels;
                params.height = displayMetrics.heightPixels;
                v.setLayoutParams(params);
                // Invalidate requests a redraw at the new size.
                v.invalidate();
            }
        }
    }
}
