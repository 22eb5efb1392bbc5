/*
 * Leanback presenter that fills the movie description block from a Movie: title, subtitle, year,
 * country, cast, description and genres, plus a horizontal screenshots list. Each bind creates a
 * new screenshots adapter with no items and stores it in one shared field that
 * getScreenshotsAdapter returns. A caller must fetch it after binding and call setItems to show
 * screenshots. Because the field is shared, it always refers to the adapter from the most recent
 * bind.
 */
package tv.calsabex.amazontv.ui.vod.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.ui.vod.adapter.MovieDetailsDescriptionScreenshotsRecyclerAdapter;

public class MovieDetailsDescriptionPresenter extends Presenter {
    private MovieDetailsDescriptionScreenshotsRecyclerAdapter screenshotsAdapter;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.movie_details_description, parent, false);

        return new MovieDetailsDescriptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        MovieDetailsDescriptionViewHolder vh = (MovieDetailsDescriptionViewHolder) viewHolder;

        vh.getTitleTextView().setText(movie.getName());
        // The original name is preferred; when it is null the main name is shown again as the
        // subtitle.
        vh.getSubtitleTextView().setText(movie.getNameOrigin() != null ? movie.getNameOrigin() : movie.getName());
        // A year of 0 counts as unknown and shows the empty string resource; 2004 shows as "2004".
        vh.getYearTextView().setText(movie.getYear() != 0 ? String.valueOf(movie.getYear()) :
                vh.view.getContext().getResources().getString(R.string.empty));
        vh.getCountryTextView().setText(movie.getCountry() != null ? movie.getCountry() :
                vh.view.getContext().getResources().getString(R.string.empty));
        vh.getCastTextView().setText(movie.getActors());
        vh.getDescriptionTextView().setText(movie.getDescription());
        vh.getGenresTextView().setText(movie.getGenreStr() != null ? movie.getGenreStr() :
                vh.view.getContext().getResources().getString(R.string.empty));

        RecyclerView screenshotsRecyclerView = vh.getScreenshotsRecyclerView();
        // A new horizontal LinearLayoutManager is set on every bind, replacing the one from an
        // earlier bind of this holder.
        screenshotsRecyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.view.getContext(), RecyclerView.HORIZONTAL, false));

        // The new adapter starts with an empty list, so the row shows no screenshots until
        // setItems is called on it.
        screenshotsAdapter = new MovieDetailsDescriptionScreenshotsRecyclerAdapter();
        screenshotsRecyclerView.setAdapter(screenshotsAdapter);
    }

    /**
     * Nothing is released on unbind; the screenshots adapter stays attached to the RecyclerView.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public MovieDetailsDescriptionScreenshotsRecyclerAdapter getScreenshotsAdapter() {
        return screenshotsAdapter;
    }
}
