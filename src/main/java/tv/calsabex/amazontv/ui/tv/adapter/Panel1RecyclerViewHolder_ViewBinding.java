/*
 * Assigns the row's name and icon views from the source view and clears them in unbind. A missing
 * id or a wrong view type throws during construction, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

public class Panel1RecyclerViewHolder_ViewBinding implements Unbinder {
  private Panel1RecyclerViewHolder target;

  public Panel1RecyclerViewHolder_ViewBinding(Panel1RecyclerViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Panel1RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.iconImageView = null;
  }
}
