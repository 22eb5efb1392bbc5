/*
 * Holds the views of the details description layout for DescriptionPresenter. ButterKnife fills
 * the fields from their @BindView ids in the constructor, and the getters return them to the
 * presenter.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.calsabex.amazontv.R;

public class DescriptionViewHolder extends Presenter.ViewHolder {
    /**
     * The fields are package-private so that the binding class in this package can assign them
     * directly.
     */
    @BindView(R.id.title) TextView titleTextView;
    @BindView(R.id.subtitle) TextView subtitleTextView;
    @BindView(R.id.year) TextView yearTextView;
    @BindView(R.id.country)TextView countryTextView;
    @BindView(R.id.description) TextView descriptionTextView;
    @BindView(R.id.genres)TextView genresTextView;
    @BindView(R.id.screenshots) RecyclerView screenshotsRecyclerView;
    /**
     * Typed as plain View, so any kind of view with this id binds without a type check.
     */
    @BindView(R.id.screenshots_layout) View screenshotsLayout;

    public DescriptionViewHolder(View view) {
        super(view);
        // Must run before any getter is used, because every field stays null until binding assigns
        // it, and a missing required id fails at this point.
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
