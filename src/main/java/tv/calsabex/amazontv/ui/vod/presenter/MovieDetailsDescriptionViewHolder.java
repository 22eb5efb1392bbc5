/*
 * Holds the views of the movie description layout: seven text fields, the screenshots RecyclerView
 * and its enclosing layout. ButterKnife.bind in the constructor assigns every field by id, so each
 * getter returns a view once construction ends. A missing id makes construction fail. The fields
 * are package-visible so the binding class can set them directly.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class MovieDetailsDescriptionViewHolder extends Presenter.ViewHolder {
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.subtitle)
    TextView subtitleTextView;
    @BindView(R.id.year)
    TextView yearTextView;
    @BindView(R.id.country)
    TextView countryTextView;
    @BindView(R.id.cast)
    TextView castTextView;
    @BindView(R.id.description)
    TextView descriptionTextView;
    @BindView(R.id.genres)
    TextView genresTextView;
    @BindView(R.id.screenshots)
    RecyclerView screenshotsRecyclerView;
    @BindView(R.id.screenshots_layout)
    View screenshotsLayout;

    public MovieDetailsDescriptionViewHolder(View view) {
        super(view);

        // Runs after super so the holder's view is set; the passed view is the root searched for
        // every id.
        ButterKnife.bind(this, view);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public TextView getYearTextView() {
        return yearTextView;
    }

    public TextView getCountryTextView() {
        return countryTextView;
    }

    public TextView getCastTextView() {
        return castTextView;
    }

    public TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    public TextView getGenresTextView() {
        return genresTextView;
    }

    public RecyclerView getScreenshotsRecyclerView() {
        return screenshotsRecyclerView;
    }

    public View getScreenshotsLayout() {
        return screenshotsLayout;
    }
}
