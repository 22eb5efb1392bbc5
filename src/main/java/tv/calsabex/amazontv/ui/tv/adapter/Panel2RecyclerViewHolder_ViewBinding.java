/*
 * Connects the three view fields of a Panel2RecyclerViewHolder to the views with matching ids in
 * the row layout, and unbind clears them again so the holder stops referencing those views.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

public class Panel2RecyclerViewHolder_ViewBinding implements Unbinder {
    private Panel2RecyclerViewHolder target;

    @UiThread
    public Panel2RecyclerViewHolder_ViewBinding(Panel2RecyclerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
        target.imageImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageImageView'", ImageView.class);
        target.asteriskTextView = Utils.findRequiredViewAsType(source, R.id.asterisk, "field 'asteriskTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Panel2RecyclerViewHolder target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.imageImageView = null;
        target.asteriskTextView = null;
    }
}
