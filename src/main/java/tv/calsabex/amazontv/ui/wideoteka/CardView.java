/*
 * Leanback card that shows a Movie's title and poster thumbnail. Each constructor inflates the
 * card layout into the view and caches its poster and title views, which bind then fills. To do
 * so, bind derives a thumbnail URL from the poster path and loads it with Glide, or clears the
 * image when the movie has no poster.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.api.BaseUrlConfig;
import tv.calsabex.amazontv.entity.Movie;

public class CardView extends BaseCardView {

    private ImageView posterImageView;

    private TextView titleTextView;

    public CardView(Context context) {
        super(context);
        this.initLayout();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLayout();
    }

    public void bind(final Object data) {
        final Movie movie = (Movie) data;
        this.titleTextView.setText(movie.getName());

        if (movie.getPoster() != null) {
            // Thumbnail lives in a ".thumbs" subfolder with a "mini_" file prefix
            String[] parts = movie.getPoster().split("/");
            // For a poster of "/img/show/a.jpg", the split gives ["", "img", "show", "a.jpg"].
            // This step makes "img/.thumbs", the next line makes "mini_a.jpg", and the join yields
            // "/img/.thumbs/show/mini_a.jpg".
            parts[1] += "/.thumbs";
            parts[parts.length - 1] = "mini_" + parts[parts.length - 1];

            String url = "https://" + BaseUrlConfig.getBaseApi() + String.join("/", parts);
            Glide.with(this.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this.posterImageView);
        } else {
            // Clearing cancels any pending Glide load into this reused view, so an earlier movie's
            // poster cannot appear on a card without one.
            Glide.with(this.getContext()).clear(this.posterImageView);
            this.posterImageView.setImageDrawable(null);
        }
    }

    private void initLayout() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View view = inflater.inflate(R.layout.wideoteka_card, this);

        this.posterImageView = view.findViewById(R.id.poster);
        this.titleTextView = view.findViewById(R.id.title);
    }
}
