/*
 * Holds one group row's name text and icon image, which ButterKnife.bind looks up from the row
 * view in the constructor.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class Panel1RecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView nameTextView;
    @BindView(R.id.icon)
    ImageView iconImageView;

    public Panel1RecyclerViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * The cast throws ClassCastException if another adapter type bound this holder. Null is
     * returned when no adapter is bound.
     */
    public Panel1RecyclerAdapter getAdapter() {
        return (Panel1RecyclerAdapter) getBindingAdapter();
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }
}
