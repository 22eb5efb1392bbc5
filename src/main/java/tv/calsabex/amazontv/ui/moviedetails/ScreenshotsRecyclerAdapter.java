/*
 * Shows a movie's screenshot images in a RecyclerView and loads each one with Glide from a URL
 * passed through UrlStub.fixUrl. Each bind shows a spinner and clears the old bitmap, and the
 * spinner is hidden when Glide delivers or fails. Clicks are forwarded with the item position to
 * an optional listener, and setItems swaps the whole list and redraws every row.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.utils.UrlStub;

public class ScreenshotsRecyclerAdapter extends RecyclerView.Adapter<ScreenshotsRecyclerViewHolder> {

    /**
     * Replaced whole by setItems, which keeps the caller's list rather than a copy. It becomes
     * null if null is passed, and getItemCount returns 0 in that case.
     */
    private List<Movie.Image> items = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public ScreenshotsRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public ScreenshotsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_details_description_screenshot, parent, false);
        return new ScreenshotsRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ScreenshotsRecyclerViewHolder holder, final int position) {
        final Movie.Image image = items.get(position);
        holder.getLoadingProgressBar().setVisibility(View.VISIBLE);
        // Cleared because holders are recycled; without this, the previous row's bitmap would show
        // until the new one arrives.
        holder.getImageImageView().setImageDrawable(null);
        // A ViewTarget bound to the image view lets Glide replace the pending request when the
        // holder is rebound to another item.
        Glide.with(holder.itemView).asBitmap().load(UrlStub.fixUrl(image.getUrl())).into(new ViewTarget<ImageView, Bitmap>(holder.getImageImageView()){
            @Override
            public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                holder.getLoadingProgressBar().setVisibility(View.GONE);
                holder.getImageImageView().setImageDrawable(new BitmapDrawable(holder.itemView.getContext().getResources(), bmp));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Only the spinner is hidden on failure, so the image view stays empty.
                super.onLoadFailed(errorDrawable);
                holder.getLoadingProgressBar().setVisibility(View.GONE);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset. The position passed on is the one captured when the
                // row was bound.
                if(onItemClickListener != null){
                    onItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null instead of throwing on any failure, such as an index outside 0 to size-1 or a
     * null list.
     */
    public Movie.Image get(int index) {
        try {
            return items.get(index);
        } catch (Exception ignore) {

        }
        return null;
    }

    public void setItems(List<Movie.Image> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
