/*
 * Layout helper that stretches a view to its parent's full width and height.
 */
package tv.calsabex.amazontv.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Makes the view fill its parent in both directions.
     */
    public static void setMatchParentSizes(View view) {
        // The view must already have layout params, as it does once it has been added to a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the params again requests a new layout, which changing the fields alone would
        // not do.
        view.setLayoutParams(params);
    }
}
