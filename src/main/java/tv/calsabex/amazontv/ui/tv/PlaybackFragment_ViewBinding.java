/*
 * Binds PlaybackFragment's playerView field to the R.id.playerView view and clears it again on
 * unbind.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import tv.calsabex.amazontv.R;

public class PlaybackFragment_ViewBinding implements Unbinder {
  private PlaybackFragment target;

  public PlaybackFragment_ViewBinding(PlaybackFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is missing or is not a PlayerView.
    target.playerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    PlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the field twice.
    this.target = null;

    target.playerView = null;
  }
}
