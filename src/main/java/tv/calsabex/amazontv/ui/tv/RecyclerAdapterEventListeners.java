/*
 * Gives row-event callbacks empty defaults, so a listener overrides only what it needs; the
 * boolean callbacks return false, leaving the event unconsumed.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;

public abstract class RecyclerAdapterEventListeners {

    public void onItemClick(View view, int position) {

    }

    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    public void onItemFocusChange(View view, int position, boolean hasFocus) {
    }

    public boolean onItemKeyPressed(int keyCode, int position) {
        return false;
    }
}
