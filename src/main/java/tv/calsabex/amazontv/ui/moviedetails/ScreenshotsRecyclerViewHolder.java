/*
 * Looks up the spinner and image view once, when the row view is created, so the adapter can reach
 * them on each bind without repeated findViewById calls.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import tv.calsabex.amazontv.R;

public class ScreenshotsRecyclerViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar loadingProgressBar;

    private ImageView imageImageView;

    public ScreenshotsRecyclerViewHolder(View itemView) {
        super(itemView);
        loadingProgressBar = itemView.findViewById(R.id.loading);

        imageImageView = itemView.findViewById(R.id.image);
    }

    public ProgressBar getLoadingProgressBar() {
        return loadingProgressBar;
    }

    public ImageView getImageImageView() {
        return imageImageView;
    }
}
