/*
 * Builds a browse screen of movie rows, driven by chained view-model loads. The genres observer
 * creates an "All" row at index 0 and one empty row per genre, each with a page counter of 1, and
 * then asks for the latest movies. Those movies fill "All" and are split into genre rows by genre
 * id, after which page 1 of every row and the favorites are requested. Every genre page arrives on
 * one shared LiveData and is appended to each row whose id the movie carries, skipping movies
 * already present. Favorites sit in a row at index 1 that is inserted, refilled or removed with
 * the list. Selecting the last card of a genre row requests its next page, with the view model's
 * loading flag holding back overlapping requests.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsActivity;
import tv.calsabex.amazontv.ui.search.SearchActivity;

public class WideotekaFragment extends BrowseSupportFragment {

    /**
     * These are the ids of the two rows that are not genres; the selection listener and the
     * favorites observer tell rows apart only by these values.
     */
    private static final int ID_ALL = -1234567890;
    private static final int ID_FAVORITES = -1234567891;

    private BackgroundManager backgroundManager;
    private WideotekaFragmentViewModel viewModel;
    private TextView emptyGenres;
    private TextView emptyMovies;
    private ErrorHandler errorHandler;

    /**
     * Maps a genre id to the last page requested for it. GenresObserver sets it to 1 and
     * ItemSelectedListener increments it.
     */
    private final Map<Integer, Integer> paging = new HashMap<>();

    @Inject SharedPreferencesManager sharedPreferencesManager;

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    public App application() {
        return (App) requireActivity().getApplication();
    }

    private void configureDagger() {
        application().getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the factory and the preferences manager are used in the
        // lines below.
        configureDagger();
        errorHandler = new ErrorHandler(requireActivity());
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(WideotekaFragmentViewModel.class);
        setupUI();
        prepareEntranceTransition();
        startEntranceTransition();

        // Observers attach after the load starts; LiveData keeps the latest value and postValue
        // delivers later on the main thread, so the result is not lost.
        viewModel.loadGenres(sharedPreferencesManager.getSid());
        // Every observer here is tied to the activity's lifecycle rather than the fragment's.
        viewModel.getGenres().observe(requireActivity(), new GenresObserver());
        viewModel.getLastMovies().observe(requireActivity(), new LastMoviesObserver());
        viewModel.getMovies().observe(requireActivity(), new MoviesObserver());

        viewModel.getFavoriteMovies().observe(requireActivity(), new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> movies) {
                if (movies == null) {
                    return;
                }

                // A favorites row is only placed after GenresObserver has built "All" plus at
                // least one genre row.
                if (getAdapter().size() <= 1) {
                    return;
                }

                // Slot 1 holds the favorites row when it exists; otherwise it holds the first
                // genre row.
                ListRow favoritesRow = (ListRow) getAdapter().get(1);
                if (favoritesRow.getId() != ID_FAVORITES) {
                    if (movies.size() == 0) {
                        return;
                    }

                    ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new CardPresenterSelector());
                    ListRow row = new ListRowBuilder().setId(ID_FAVORITES)
                            .setTitle(getString(R.string.favorites))
                            .setAdapter(objectAdapter)
                            .build();
                    // Inserting at index 1 keeps favorites directly under "All" and shifts every
                    // genre row down by one.
                    getAdapter().add(1, row);
                    objectAdapter.addAll(0, movies);
                    return;
                }
                // The row is dropped when the list empties, so a later non-empty list goes through
                // the insert branch again and recreates it.
                if (movies.size() == 0) {
                    getAdapter().remove(favoritesRow);
                    return;
                }

                ((ArrayObjectAdapter) favoritesRow.getAdapter()).clear();
                ((ArrayObjectAdapter) favoritesRow.getAdapter()).addAll(0, movies);
            }
        });

        viewModel.getError().observe(requireActivity(), e -> {
            if (e != null) {
                errorHandler.handle(e);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views are looked up in the activity's hierarchy, so the hosting layout must
        // contain both ids.
        emptyGenres = requireActivity().findViewById(R.id.empty_genres);
        emptyMovies = requireActivity().findViewById(R.id.empty_movies);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favorites are refreshed on each resume once rows exist; the first favorites load comes
        // from LastMoviesObserver.
        if (getAdapter().size() != 0) {
            viewModel.loadFavoriteMovies(sharedPreferencesManager.getSid(), 1);
        }
    }

    private class GenresObserver implements Observer<List<GenreMovies>> {

        @Override
        public void onChanged(List<GenreMovies> genres) {
            if (genres.isEmpty()) {
                emptyGenres.setVisibility(View.VISIBLE);
                return;
            }
            emptyGenres.setVisibility(View.GONE);
            ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new CardPresenterSelector());
            // "All" is added first so that it lands at index 0, which LastMoviesObserver reads
            // directly.
            ListRow allRow = new ListRowBuilder().setId(ID_ALL)
                    .setTitle(getString(R.string.all))
                    .setAdapter(objectAdapter)
                    .build();
            getAdapter().add(allRow);
            for (GenreMovies genre : genres) {
                objectAdapter = new ArrayObjectAdapter(new CardPresenterSelector());
                ListRow row = new ListRowBuilder().setId(genre.getGenreId())
                        .setTitle(genre.getName())
                        .setAdapter(objectAdapter)
                        .build();
                getAdapter().add(row);
                // Each genre starts at page 1, matching the page-1 request that LastMoviesObserver
                // sends for it.
                paging.put(genre.getGenreId(), 1);
            }

            // The latest movies are requested only now, because their observer distributes them
            // into the rows just built.
            viewModel.loadLastMovies(sharedPreferencesManager.getSid());
        }

    }

    private class LastMoviesObserver implements Observer<List<Movie>> {

        @Override
        public void onChanged(List<Movie> movies) {
            if (!movies.isEmpty()) {
                emptyMovies.setVisibility(View.GONE);
                // put all uploaded content in "All section"
                ((ArrayObjectAdapter) ((ListRow) getAdapter().get(0)).getAdapter()).addAll(0, movies);
                // Index 0 ("All") was filled above, so the loop starts at 1.
                for (int i = 1; i < getAdapter().size(); i++) {
                    ListRow row = (ListRow) getAdapter().get(i);
                    ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) row.getAdapter();
                    int id = (int) row.getId();

                    List<Movie> genreMovies = new ArrayList<>();
                    for (int j = 0; j < movies.size(); j++) {
                        Movie movie = movies.get(j);
                        // A movie carrying several genre ids lands in every matching row. For
                        // example, ids [3, 7] put it in rows 3 and 7.
                        if (movie.getGenreIds().contains(id)) {
                            genreMovies.add(movie);
                        }
                    }

                    rowAdapter.addAll(0, genreMovies);
                    // Each row asks for page 1; every answer comes back through the single movies
                    // LiveData handled by MoviesObserver.
                    viewModel.loadMovies(sharedPreferencesManager.getSid(), (int) row.getId(), 1);
                }
                // Favorites are requested after the rows exist, so the favorites observer finds
                // more than one row.
                viewModel.loadFavoriteMovies(sharedPreferencesManager.getSid(), 1);
            } else {
                emptyMovies.setVisibility(View.VISIBLE);
            }
        }
    }

    private class MoviesObserver implements Observer<List<Movie>> {

        @Override
        public void onChanged(List<Movie> movies) {
            // An empty page means the request produced no further movies.
            if (movies.isEmpty()) {
                // This tells an empty library (no latest movies either) apart from a genre that
                // has run out of pages.
                if (viewModel.getLastMovies().getValue() != null) {
                    if (viewModel.getLastMovies().getValue().isEmpty()) {
                        emptyMovies.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(requireActivity(), R.string.all_movies_loaded, Toast.LENGTH_SHORT).show();
                    }
                }
                // Clearing the flag lets the next selection of a last card request another page.
                viewModel.setLoading(false);
                return;
            }

            emptyMovies.setVisibility(View.GONE);

            // shows new movies
            for (int i = 1; i < getAdapter().size(); i++) {

                ListRow row = (ListRow) getAdapter().get(i);
                ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) row.getAdapter();
                int id = (int) row.getId();
                String title = (String) row.getContentDescription();

                List<Movie> genreMovies = new ArrayList<>();

                // The observer does not know which genre was requested, so every movie is matched
                // against every row by genre id.
                for (int j = 0; j < movies.size(); j++) {
                    Movie movie = movies.get(j);
                    if (!movie.getGenreIds().contains(id)) {
                        continue;
                    }

                    // indexOf compares with equals. This skips movies already shown, such as those
                    // seeded from the latest-movies list.
                    if (rowAdapter.indexOf(movie) != -1) {
                        continue;
                    }

                    genreMovies.add(movie);
                }

                // New movies are appended at the end, so cards already in the row keep their
                // positions.
                rowAdapter.addAll(rowAdapter.size(), genreMovies);
            }

            viewModel.setLoading(false);
        }
    }

    private class ItemClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                // Passing the Movie as an extra requires it to be Parcelable or Serializable for
                // one of the putExtra overloads.
                Intent intent = new Intent(requireActivity(), MovieDetailsActivity.class);
                intent.putExtra("movie", movie);
                requireActivity().startActivity(intent);
            }
        }
    }

    private class ItemSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            // This is the selected index within the row's grid, or -1 when nothing is selected.
            int position = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition();

            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) listRow.getAdapter();
            // Paging happens only from the last card of a genre row; with 20 cards, position 19
            // triggers it. "All" and favorites never page.
            if (adapter.size() == 0
                    || adapter.size() - 1 != position
                    || listRow.getId() == ID_FAVORITES
                    || listRow.getId() == ID_ALL) {

                // An empty or unselected genre row gets page 1 again. The paging counter is not reset.
                if (position == -1 && !viewModel.isLoading() && listRow.getId() != ID_ALL && listRow.getId() != ID_FAVORITES) {
                    Log.wtf("test", "Load for pos " + position + ", " + listRow.getId() + " adapter.size() " + adapter.size());
                    viewModel.loadMovies(sharedPreferencesManager.getSid(), (int) listRow.getId(), 1);
                    viewModel.setLoading(true);
                }
                return;
            }

            // The loading flag holds back a second page request while one is still unanswered.
            if (!viewModel.isLoading()) {
                // The counter advances when the request is sent, before its result is known. From
                // page 1, selecting the last card asks for page 2.
                int page = paging.get((int) listRow.getId());
                paging.put((int) listRow.getId(), page + 1);
                viewModel.loadMovies(sharedPreferencesManager.getSid(), (int) listRow.getId(), page + 1);
                viewModel.setLoading(true);
            }
        }
    }

    private class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            requireActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    private void setupUI() {
        backgroundManager = BackgroundManager.getInstance(requireActivity());
        // Attaching to the window lets the manager draw the screen background; it is released in
        // onStop.
        backgroundManager.attach(requireActivity().getWindow());

        setTitle(getString(R.string.wideoteka)); // Badge, when set, takes precedent over title
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        // set fastLane (or headers) background color
        setBrandColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));

        // set search icon color
        setSearchAffordanceColor(ContextCompat.getColor(requireActivity(), R.color.search_opaque));

        setOnSearchClickedListener(new SearchClickListener());

        setOnItemViewClickedListener(new ItemClickedListener());

        setOnItemViewSelectedListener(new ItemSelectedListener());

        // Every row added later is a ListRow over an ArrayObjectAdapter, which the casts
        // throughout this class depend on.
        setAdapter(new ArrayObjectAdapter(new ListRowPresenter()));
    }

    @Override
    public ArrayObjectAdapter getAdapter() {
        // This narrows the return type so that callers can add and remove rows without casting.
        return (ArrayObjectAdapter) super.getAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (backgroundManager != null) {
            backgroundManager.release();
        }
    }
}
