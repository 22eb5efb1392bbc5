/*
 * Card view that shows one Movie. bind puts the movie's name in the title and loads its poster
 * with Glide. The poster URL goes through CalsaBexStub.fixImageUrl first, and getLayoutResource
 * names the movie_card layout.
 */
package tv.calsabex.amazontv.ui.vod.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.ui.base.view.BindableCardView;
import tv.calsabex.amazontv.utils.CalsaBexStub;

public class MovieCardView extends BindableCardView<Movie> {
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.poster_iv)
    ImageView posterImageView;

    public MovieCardView(Context context) {
        super(context);
        // Looks up the title and poster views for the annotated fields, which bind needs before it
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Movie data) {
        titleTextView.setText(data.getName());

        // With no poster the image view is cleared. If loading fails, the
        // banner drawable is shown instead.
        if (data.getPoster() != null) {
            // The URL is adjusted before loading. DiskCacheStrategy.ALL keeps both the downloaded
            // image and the resized image on disk, so showing the card again reads from the cache.
            Glide.with(getContext()).load(CalsaBexStub.fixImageUrl(data.getPoster()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.calsabex_banner).into(posterImageView);
        } else {
            // Starting a Glide load into the view also cancels any earlier request still running
            // for that view.
            Glide.with(getContext()).load((String) null).into(posterImageView);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.movie_card;
    }
}
