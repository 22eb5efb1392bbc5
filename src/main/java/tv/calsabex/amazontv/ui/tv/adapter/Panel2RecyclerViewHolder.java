/*
 * Holds one row's name, image and asterisk views for the second panel's list, found by ButterKnife
 * when the holder is built, and exposes them together with the adapter that bound it.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class Panel2RecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView nameTextView;
    @BindView(R.id.image)
    ImageView imageImageView;
    @BindView(R.id.asterisk)
    TextView asteriskTextView;

    public Panel2RecyclerViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * getBindingAdapter returns null while the holder is not bound, and the cast fails if an
     * adapter of another type bound it.
     */
    public Panel2RecyclerAdapter getAdapter() {
        return (Panel2RecyclerAdapter) getBindingAdapter();
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public ImageView getImageImageView() {
        return imageImageView;
    }

    public TextView getAsteriskTextView() {
        return asteriskTextView;
    }
}
