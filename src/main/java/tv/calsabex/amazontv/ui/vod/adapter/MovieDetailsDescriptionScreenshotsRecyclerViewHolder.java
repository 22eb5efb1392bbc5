/*
 * Holds the spinner and image views of one screenshot item; ButterKnife.bind in the constructor
 * fills both fields from the item view by id, so the getters return views as soon as the adapter
 * has created the holder.
 */
package tv.calsabex.amazontv.ui.vod.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class MovieDetailsDescriptionScreenshotsRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible so the binding class can assign it directly.
     */
    @BindView(R.id.loading)
    ProgressBar loadingProgressBar;
    @BindView(R.id.image)
    ImageView imageImageView;

    public MovieDetailsDescriptionScreenshotsRecyclerViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public ProgressBar getLoadingProgressBar() {
        return loadingProgressBar;
    }

    public ImageView getImageImageView() {
        return imageImageView;
    }
}
