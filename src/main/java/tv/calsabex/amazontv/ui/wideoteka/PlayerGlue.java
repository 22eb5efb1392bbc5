/*
 * Extends the leanback transport-control glue over an ExoPlayer leanback adapter and adds rewind,
 * fast-forward and bookmark buttons to the primary action row. onActionClicked catches clicks on
 * these three buttons and handles them here, and every other action goes to the superclass. Rewind
 * and fast-forward move 60 seconds from the current position through seek, which clamps negative
 * targets to 0. The bookmark button only takes the MultiAction branch if it is a MultiAction, in
 * which case its index advances and its cell is refreshed in the secondary actions adapter when it
 * is found there.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.content.Context;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;

import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

public class PlayerGlue extends PlaybackTransportControlGlue<LeanbackPlayerAdapter> {

    /**
     * These buttons are kept as fields so that clicks can be matched by identity (==) against the
     * Action object the framework passes back.
     */
    private final PlaybackControlsRow.FastForwardAction fastForwardActionButton;
    private final PlaybackControlsRow.RewindAction rewindActionButton;
    private final PlayerBookmarkActionButton bookmarkActionButton;

    public PlayerGlue(Context context, LeanbackPlayerAdapter playerAdapter) {
        super(context, playerAdapter);

        fastForwardActionButton = new PlaybackControlsRow.FastForwardAction(context);
        rewindActionButton = new PlaybackControlsRow.RewindAction(context);
        bookmarkActionButton = new PlayerBookmarkActionButton(context);
    }

    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter arrayObjectAdapter) {
        // The superclass adds the standard actions first, so these three buttons are appended
        // after them, in this order.
        super.onCreatePrimaryActions(arrayObjectAdapter);

        arrayObjectAdapter.add(rewindActionButton);
        arrayObjectAdapter.add(fastForwardActionButton);
        arrayObjectAdapter.add(bookmarkActionButton);
    }

    @Override
    public void onActionClicked(Action action) {
        // A matched action is consumed here and never reaches the superclass handler.
        if (shouldDispatchAction(action)) {
            dispatchAction(action);
            return;
        }
        super.onActionClicked(action);
    }

    private boolean shouldDispatchAction(Action action) {
        return action == rewindActionButton
                || action == fastForwardActionButton
                || action == bookmarkActionButton;
    }

    /**
     * FastForwardAction and RewindAction are themselves MultiActions in leanback, so the identity
     * checks must come before the instanceof branch, or those two buttons would only cycle their
     * icon index.
     */
    private void dispatchAction(Action action) {
        if (action == rewindActionButton) {
            rewind();
        } else if (action == fastForwardActionButton) {
            fastForward();
        } else if (action instanceof PlaybackControlsRow.MultiAction) {
            PlaybackControlsRow.MultiAction multiAction = (PlaybackControlsRow.MultiAction) action;
            // nextIndex wraps back to 0 after the last index, so each click cycles through the
            // action's states.
            multiAction.nextIndex();
            notifyActionChanged(
                    multiAction,
                    (ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter()
            );
        }
    }

    /**
     * This redraws only the one cell. It does nothing when the adapter is null or the action is
     * not in it (indexOf returns -1).
     */
    private void notifyActionChanged(PlaybackControlsRow.MultiAction action, ArrayObjectAdapter adapter) {
        if (adapter != null) {
            int index = adapter.indexOf(action);
            if (index >= 0) {
                adapter.notifyArrayItemRangeChanged(index, 1);
            }
        }
    }

    /**
     * The position is in milliseconds. At 30000 ms, rewind asks for -30000, which is clamped to 0.
     */
    public void seek(long position) {
        if (position < 0) {
            position = 0;
        }
        getPlayerAdapter().seekTo(position);
    }

    public void rewind() {
        // Seek back 60 seconds.
        seek(getCurrentPosition() - 60 * 1000);
    }

    public void fastForward() {
        // Seek forward 60 seconds.
        seek(getCurrentPosition() + 60 * 1000);
    }
}
