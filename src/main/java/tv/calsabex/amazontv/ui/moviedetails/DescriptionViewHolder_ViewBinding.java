/*
 * Connects DescriptionViewHolder's annotated fields to the views in its layout and later
 * disconnects them. The constructor looks up each id in the source view and writes the result into
 * the target's field. unbind clears the target and every field, and it may run only once.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

public class DescriptionViewHolder_ViewBinding implements Unbinder {
  private DescriptionViewHolder target;

  public DescriptionViewHolder_ViewBinding(DescriptionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearTextView'", TextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    target.genresTextView = Utils.findRequiredViewAsType(source, R.id.genres, "field 'genresTextView'", TextView.class);
    target.screenshotsRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenshots, "field 'screenshotsRecyclerView'", RecyclerView.class);
    // Uses findRequiredView with no class, matching the plain View field type.
    target.screenshotsLayout = Utils.findRequiredView(source, R.id.screenshots_layout, "field 'screenshotsLayout'");
  }

  @Override
  public void unbind() {
    DescriptionViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind sees null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.yearTextView = null;
    target.countryTextView = null;
    target.descriptionTextView = null;
    target.genresTextView = null;
    target.screenshotsRecyclerView = null;
    target.screenshotsLayout = null;
  }
}
