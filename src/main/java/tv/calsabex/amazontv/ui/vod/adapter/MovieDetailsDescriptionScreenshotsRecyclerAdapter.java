/*
 * Binds a list of Screenshot entities to item views that each show a loading spinner until an
 * image arrives. onBindViewHolder passes each screenshot's URL through CalsaBexStub.fixImageUrl
 * and loads it with Glide as a bitmap into a SimpleTarget. It keeps that target per holder in a
 * weak map. On success the spinner is hidden and the bitmap shown; on failure only the spinner is
 * hidden. Clicks go to an optional ItemClickListener with the bound position, and setItems swaps
 * the whole list and rebinds every row.
 */
package tv.calsabex.amazontv.ui.vod.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Screenshot;
import tv.calsabex.amazontv.utils.CalsaBexStub;

public class MovieDetailsDescriptionScreenshotsRecyclerAdapter
        extends RecyclerView.Adapter<MovieDetailsDescriptionScreenshotsRecyclerViewHolder> {
    /**
     * When true, failed loads are logged under TAG with the screenshot URL.
     */
    private static final boolean D = true;

    private static final String TAG = MovieDetailsDescriptionScreenshotsRecyclerAdapter.class.getSimpleName();

    /**
     * Starts empty so getItemCount is 0 before setItems; setItems stores the caller's list itself,
     * so it must not be null or getItemCount throws.
     */
    private List<Screenshot> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    /**
     * Holds the Glide target in flight for each holder so the next bind of that holder can clear
     * it; weak keys let an entry go once its holder is no longer referenced.
     */
    private final Map<MovieDetailsDescriptionScreenshotsRecyclerViewHolder, SimpleTarget<Bitmap>> targets =
            new WeakHashMap<>();

    @Override
    public MovieDetailsDescriptionScreenshotsRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_details_description_screenshot,
                parent, false);
        final MovieDetailsDescriptionScreenshotsRecyclerViewHolder vh = new MovieDetailsDescriptionScreenshotsRecyclerViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(MovieDetailsDescriptionScreenshotsRecyclerViewHolder holder, final int position) {
        // Captured at bind time for the click handler, so a click reports the position this row
        // had when it was last bound.
        final int pos = position;

        // RecyclerView binds only positions below getItemCount, so this lookup stays inside items.
        final Screenshot screenshot = items.get(position);

        // Loads into a SimpleTarget rather than the ImageView; the holder's earlier request is
        // cleared first so a late bitmap from an earlier position cannot arrive.
        final SimpleTarget<Bitmap> previous = targets.remove(holder);
        if (previous != null) Glide.with(holder.itemView).clear(previous);

        targets.put(holder, Glide.with(holder.itemView)
                .asBitmap()
                .load(CalsaBexStub.fixImageUrl(screenshot.getUrl()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                        holder.getLoadingProgressBar().setVisibility(View.GONE);
                        // Wrapping the bitmap with the item view's resources gives the drawable
                        // the screen density, so it is scaled like other resources.
                        holder.getImageImageView().setImageDrawable(new BitmapDrawable(
                                holder.itemView.getContext().getResources(), bmp));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        // On failure the ImageView is left untouched; only the spinner goes away.
                        holder.getLoadingProgressBar().setVisibility(View.GONE);

                        if (D)
                            Log.d(TAG, "screenshot " + screenshot.getUrl() + ": error loading");
                    }
                }));

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks, and with none set clicks are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null instead of throwing for an index outside the list, e.g. get(5) on a three-item
     * list, or when items is null.
     */
    public Screenshot get(int index) {
        try {
            return items.get(index);
        }
        catch (Exception e) {
            return null;
        }
    }

    public void setItems(List<Screenshot> items) {
        this.items = items;

        // Rebinds every visible row, and each rebind clears that holder's earlier load through the
        // targets map.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}
