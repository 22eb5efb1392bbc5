/*
 * A small stand-in written for this project from its callers. It replaces the library class
 * org.mightyfrog.widget.CenteringRecyclerView, which the Maven registry does not serve, and has
 * only the members the app calls. Every caller gives it a vertical LinearLayoutManager.
 */
package org.mightyfrog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that can scroll an item to its middle, or just far enough to show it.
 */
public class CenteringRecyclerView extends RecyclerView {

    /**
     * snap strategy: put the item in the middle of the list, as center does.
     */
    private static final int SNAP_CENTER = 0;

    /**
     * snap strategy: leave a fully shown item where it is; otherwise scroll just far enough to
     * show it whole, at the top or bottom edge, whichever is nearer.
     */
    private static final int SNAP_NEAREST_EDGE = 2;

    private int pendingSnapPosition = NO_POSITION;

    /**
     * Inflation from a layout uses this constructor.
     */
    public CenteringRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls so that the item at position sits in the middle of the list. The item's height is
     * read from the item when it is laid out, or else from the first laid-out row, since the
     * rows share one layout.
     */
    public void center(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
        View item = layoutManager.findViewByPosition(position);
        if (item == null && getChildCount() > 0) {
            item = getChildAt(0);
        }
        int itemHeight = item != null ? helper.getDecoratedMeasurement(item) : 0;
        layoutManager.scrollToPositionWithOffset(position, (helper.getTotalSpace() - itemHeight) / 2);
    }

    /**
     * Brings the item at position into view by strategy: 0 centres it (see center), 2 shows it
     * whole with the least scrolling. Strategy 2 waits for a pending layout, so a center called
     * just before it is laid out first and then kept when it already shows the item.
     */
    public void snap(int position, int strategy) {
        switch (strategy) {
            case SNAP_CENTER:
                center(position);
                break;
            case SNAP_NEAREST_EDGE:
                pendingSnapPosition = position;
                if (!isLayoutRequested()) {
                    applyPendingSnap();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown snap strategy " + strategy);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingSnapPosition != NO_POSITION) {
            // Posted: the scroll asks for a layout, which is not to be asked for during one.
            post(this::applyPendingSnap);
        }
    }

    private void applyPendingSnap() {
        int position = pendingSnapPosition;
        if (position == NO_POSITION) {
            return;
        }
        pendingSnapPosition = NO_POSITION;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (first != NO_POSITION && position >= first && position <= layoutManager.findLastCompletelyVisibleItemPosition()) {
            return;
        }
        // Without an offset the layout manager aligns the item to the edge it comes in from.
        layoutManager.scrollToPosition(position);
    }
}
