/*
 * Assigns all nine view fields of a MovieDetailsDescriptionViewHolder by looking up each id in the
 * source view, and clears them again on unbind. Eight lookups also check the view's class against
 * the field's type. screenshotsLayout uses findRequiredView, so any View type is accepted there. A
 * missing id or a wrong type fails with a message naming the field.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

public class MovieDetailsDescriptionViewHolder_ViewBinding implements Unbinder {
  private MovieDetailsDescriptionViewHolder target;

  public MovieDetailsDescriptionViewHolder_ViewBinding(MovieDetailsDescriptionViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearTextView'", TextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryTextView'", TextView.class);
    target.castTextView = Utils.findRequiredViewAsType(source, R.id.cast, "field 'castTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    target.genresTextView = Utils.findRequiredViewAsType(source, R.id.genres, "field 'genresTextView'", TextView.class);
    target.screenshotsRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenshots, "field 'screenshotsRecyclerView'", RecyclerView.class);
    // No class check here because the field is declared as a plain View.
    target.screenshotsLayout = Utils.findRequiredView(source, R.id.screenshots_layout, "field 'screenshotsLayout'");
  }

  @Override
  public void unbind() {
    MovieDetailsDescriptionViewHolder target = this.target;
    // unbind works once: target is cleared before the fields, so a repeated call throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every getter of the holder returns null, so the holder cannot be bound again.
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.yearTextView = null;
    target.countryTextView = null;
    target.castTextView = null;
    target.descriptionTextView = null;
    target.genresTextView = null;
    target.screenshotsRecyclerView = null;
    target.screenshotsLayout = null;
  }
}
