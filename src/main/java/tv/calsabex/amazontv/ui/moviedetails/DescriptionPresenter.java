/*
 * Fills the description panel of the movie details row from a Movie item. It inflates
 * movie_details_description into a DescriptionViewHolder, writes the text fields with fallbacks
 * for missing values, and attaches one shared screenshots adapter in a horizontal list. The
 * fragment reaches that adapter through getScreenshotsAdapter to give it images and a click
 * listener.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.entity.Movie;

public class DescriptionPresenter extends Presenter {

    /**
     * One adapter per presenter, handed to every view holder this presenter binds, so items set
     * through the getter appear in whichever view is bound.
     */
    private ScreenshotsRecyclerAdapter screenshotsAdapter = new ScreenshotsRecyclerAdapter();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.movie_details_description, parent, false);
        return new DescriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        DescriptionViewHolder vh = (DescriptionViewHolder) viewHolder;
        vh.getTitleTextView().setText(movie.getName());
        // When the original-language name is null, the subtitle repeats the main name.
        vh.getSubtitleTextView().setText((movie.getNameOrigin() != null) ? movie.getNameOrigin() : movie.getName());
        // A year of 0 counts as unknown and shows the R.string.empty text instead of "0".
        vh.getYearTextView().setText((movie.getYear() != 0) ? String.valueOf(movie.getYear()) : vh.view.getContext().getResources().getString(R.string.empty));
        vh.getCountryTextView().setText((movie.getCountry() != null) ? movie.getCountry() : vh.view.getContext().getResources().getString(R.string.empty));
        vh.getDescriptionTextView().setText(movie.getDescription());
        vh.getGenresTextView().setText(movie.getGenreStr() != null ? movie.getGenreStr() : vh.view.getContext().getResources().getString(R.string.empty));

        RecyclerView screenshots = vh.getScreenshotsRecyclerView();
        // The layout manager and the adapter are attached again on every bind, so a recycled view
        // holder always gets the shared adapter back.
        screenshots.setLayoutManager(new LinearLayoutManager(viewHolder.view.getContext(), RecyclerView.HORIZONTAL, false));
        screenshots.setAdapter(screenshotsAdapter);
    }

    /**
     * Nothing is released here, and the shared adapter keeps its items between binds.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // no op
    }

    public ScreenshotsRecyclerAdapter getScreenshotsAdapter() {
        return screenshotsAdapter;
    }
}
