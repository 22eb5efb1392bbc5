/*
 * Defines a playback-controls action with id -1 that shows the white bookmark icon; the fragment
 * detects it by its type when it is clicked.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.content.Context;

import androidx.leanback.widget.PlaybackControlsRow;

import tv.calsabex.amazontv.R;

public class PlayerBookmarkActionButton extends PlaybackControlsRow.MultiAction {

    public PlayerBookmarkActionButton(Context context) {
        super(-1);

        setIcon(context.getDrawable(R.drawable.ic_bookmarks_white));
    }
}
