/*
 * Fills SerialEpisodeCardView's poster and title fields from a view tree and clears them on
 * unbind. The one-argument constructor searches the card itself.
 */
package tv.calsabex.amazontv.ui.vod.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

/**
 * Suppresses the IDE warning that a parameter always gets the same value.
 */
@SuppressWarnings("SameParameterValue")
public class SerialEpisodeCardView_ViewBinding implements Unbinder {
  private SerialEpisodeCardView target;

  @UiThread
  public SerialEpisodeCardView_ViewBinding(SerialEpisodeCardView target) {
    // Passes the card twice: once as the object that receives the fields and once as the view to
    // search.
    this(target, target);
  }

  @UiThread
  public SerialEpisodeCardView_ViewBinding(SerialEpisodeCardView target, View source) {
    this.target = target;

    // Each lookup needs the id to be present and the view to have the expected type, or it fails
    // and names the field.
    target.posterImageView = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'posterImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerialEpisodeCardView target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterImageView = null;
    target.titleTextView = null;
  }
}
