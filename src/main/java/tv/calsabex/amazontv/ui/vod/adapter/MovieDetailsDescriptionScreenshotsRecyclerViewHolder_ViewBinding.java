/*
 * Looks up the loading ProgressBar and the image ImageView in the source view by id and assigns
 * them to the holder. findRequiredViewAsType fails when an id is missing or the view has another
 * type, and its message names the field. unbind nulls both fields and drops the holder.
 */
package tv.calsabex.amazontv.ui.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

public class MovieDetailsDescriptionScreenshotsRecyclerViewHolder_ViewBinding implements Unbinder {
  private MovieDetailsDescriptionScreenshotsRecyclerViewHolder target;

  public MovieDetailsDescriptionScreenshotsRecyclerViewHolder_ViewBinding(MovieDetailsDescriptionScreenshotsRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.imageImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieDetailsDescriptionScreenshotsRecyclerViewHolder target = this.target;
    // unbind works once: target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgressBar = null;
    target.imageImageView = null;
  }
}
