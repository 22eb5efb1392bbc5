/*
 * Fills MovieCardView's poster and title fields from a view tree and clears them again on unbind.
 * With the one-argument constructor, the card itself is the tree that gets searched.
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

public class MovieCardView_ViewBinding implements Unbinder {
  private MovieCardView target;

  @UiThread
  public MovieCardView_ViewBinding(MovieCardView target) {
    // The card is both the object whose fields are set and the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public MovieCardView_ViewBinding(MovieCardView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this fail, and the quoted field name goes
    // into the error message.
    target.posterImageView = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'posterImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieCardView target = this.target;
    // unbind works once. The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterImageView = null;
    target.titleTextView = null;
  }
}
