/*
 * Looks up the type, time and name views of a guide row by id and stores them in a
 * Panel3RecyclerViewHolder; unbind nulls those fields once so the holder drops its view
 * references.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.calsabex.amazontv.R;

public class Panel3RecyclerViewHolder_ViewBinding implements Unbinder {
    private Panel3RecyclerViewHolder target;

    @UiThread
    public Panel3RecyclerViewHolder_ViewBinding(Panel3RecyclerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field name, when the id is absent or the view is not a
        // TextView.
        target.typeTextView  = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTextView'", TextView.class);
        target.timeTextView  = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
        target.nameTextView  = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Panel3RecyclerViewHolder target = this.target;
        // target doubles as the bound flag, which makes a second unbind an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeTextView  = null;
        target.timeTextView  = null;
        target.nameTextView  = null;
    }
}
