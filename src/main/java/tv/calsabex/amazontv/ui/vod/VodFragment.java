/*
 * Builds the video-on-demand browse screen: an "All" row with id 0, one row per genre from
 * VodViewModel, and a favorites row with id -1 that onResume keeps at the top. When genres arrive,
 * each row's first page is fetched. A row whose first page holds at least 20 movies gets a
 * VodCardLoading card and a Pagination entry, and selecting that last card fetches the next page,
 * guarded by the view model's loading flag. Fetches ask for fresh data when over twelve hours have
 * passed since the stored VOD time. Cards open MovieDetailsActivity; the search icon opens
 * SearchActivity.
 */
package tv.calsabex.amazontv.ui.vod;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.entity.VodGenre;
import tv.calsabex.amazontv.di.Injectable;
import tv.calsabex.amazontv.ui.vod.presenter.VodCardPresenterSelector;
import tv.calsabex.amazontv.ui.vod.utils.Pagination;
import tv.calsabex.amazontv.ui.vod.valueobject.VodCardLoading;
import tv.calsabex.amazontv.ui.vod.viewmodel.VodViewModel;

/*
 * Main class to show BrowseFragment with header and rows of videos
 */
public class VodFragment extends BrowseSupportFragment implements Injectable {

    private static final String TAG = VodFragment.class.getSimpleName();
    private static final boolean D = true;

    /**
     * Used as the row id, the category id passed to getMovies and the Pagination key of the
     * all-movies row; ListRowBuilder also defaults to 0.
     */
    private static final int ID_ALL = 0;

    /**
     * Keyed by row id; an entry exists only for rows that may have more pages, and onItemSelected
     * reads it to choose the next page.
     */
    private final Pagination pagination = new Pagination();
    private BackgroundManager backgroundManager;

    private VodViewModel vodViewModel;

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    AppExecutors executors;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ((App) getActivity().getApplication()).getAppComponent().inject(this);
        // The factory used here is set by the injection call just above, so that call has to come
        // first.
        vodViewModel = new ViewModelProvider(this, viewModelProviderFactory).get(VodViewModel.class);

        // The entrance transition is prepared before the UI and adapter are set up, and started
        // once they are in place.
        prepareEntranceTransition();
        setupBackgroundManager();
        setupUIElements();
        setupEventListeners();
        // An ArrayObjectAdapter is installed so the getAdapter override's cast holds and rows can
        // be added and removed.
        setAdapter(new ArrayObjectAdapter(new ListRowPresenter()));
        startEntranceTransition();

        String sid = sharedPreferencesManager.getSid();
        boolean shouldBeModified = false;
        int ts = sharedPreferencesManager.getVodLastModified();
        // Compares seconds: with a stored 10000 and a current 60000, the gap of 50000 exceeds
        // 43200 (twelve hours), so fresh data is requested; a gap of 43200 or less is not.
        if (((int)(new Date().getTime() / 1000) - ts) > 3600 * 12) {
            shouldBeModified = true;
        }
        // Called whatever the outcome, after the old value has already been read.
        sharedPreferencesManager.setVodLastModified();
        // A copy is needed because anonymous classes can only capture effectively final locals,
        // and shouldBeModified is reassigned.
        boolean finalShouldBeModified = shouldBeModified;
        vodViewModel.getGenres(sid).observe(getActivity(), new Observer<List<VodGenre>>() {
            @Override
            public void onChanged(List<VodGenre> vodGenres) {

                // add to browse each loaded genre with videos

                final ArrayObjectAdapter adapter = new ArrayObjectAdapter(new VodCardPresenterSelector());
                ListRow row = new ListRowBuilder()
                        .setId(ID_ALL)
                        .setTitle(getString(R.string.all))
                        .setAdapter(adapter)
                        .build();
                // Added before the genre rows, so it comes ahead of them in the list.
                getAdapter().add(row);
                vodViewModel.getMovies(sid, ID_ALL, 1, finalShouldBeModified).observe(getActivity(), new Observer<List<Movie>>() {
                    @Override
                    public void onChanged(List<Movie> movies) {
                        adapter.addAll(0, movies);

                        // A first page of 20 or more hints that more may exist; the loading card
                        // goes last, so 20 movies make 21 items and selecting index 20 triggers
                        // paging, while shorter rows get no card and no Pagination entry.
                        if (movies.size() >= 20) {
                            adapter.add(new VodCardLoading());
                            pagination.set(ID_ALL, 1);
                        }
                    }
                });


                for (VodGenre genre : vodGenres) {

                    Log.d(TAG, "genre id : " + genre.getGenreId());
                    // LiveData calls observers on the main thread, where runOnUiThread runs the
                    // block at once, so rows are added in genre order.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final ArrayObjectAdapter adapter = new ArrayObjectAdapter(new VodCardPresenterSelector());
                            ListRow row = new ListRowBuilder()
                                    .setId(genre.getGenreId())
                                    .setTitle(genre.getName())
                                    .setAdapter(adapter)
                                    .build();
                            getAdapter().add(row);

                            vodViewModel.getMovies(sid, genre.getGenreId(), 1, finalShouldBeModified).observe(getActivity(), new Observer<List<Movie>>() {
                                @Override
                                public void onChanged(List<Movie> movies) {
                                    adapter.addAll(0, movies);

                                    if (movies.size() >= 20) {
                                        adapter.add(new VodCardLoading());
                                        pagination.set(genre.getGenreId(), 1);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        String sid = sharedPreferencesManager.getSid();
        // Tied to the activity lifecycle; each emission adds, updates or removes the favorites
        // row.
        vodViewModel.getFavorites(sid).observe(requireActivity(), new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> items) {
                ListRow row = null;
                // Only index 0 is checked because the favorites row, when present, is always
                // inserted there.
                if (getAdapter().size() > 0) {
                    row = (ListRow) getAdapter().get(0);
                }
                if (items.size() == 0) {
                    // Row 0 is removed only when it is the favorites row; an All or genre row at
                    // the top is left alone.
                    if (row != null && row.getId() == -1) {
                        getAdapter().remove(row);
                    }
                } else {
                    if (row == null || row.getId() != -1) {
                        row = new ListRowBuilder()
                                .setId(-1)
                                .setTitle(getString(R.string.favorites))
                                .setAdapter(new ArrayObjectAdapter(new VodCardPresenterSelector()))
                                .build();

                        // Inserted at 0 so it stays above All and the genre rows.
                        getAdapter().add(0, row);
                    } else {
                        row = (ListRow) getAdapter().get(0);
                    }

                    ArrayObjectAdapter adapter = (ArrayObjectAdapter)row.getAdapter();

                    // Contents are replaced only when the count differs: 3 shown and 4 returned
                    // refills the row, while 3 and 3 leave it unchanged.
                    if (items.size() != adapter.size()) {
                        adapter.clear();
                        adapter.addAll(0, items);
                        row.getAdapter().notifyItemRangeChanged(0, items.size());
                    }
                }
            }
        });
    }

    private void setupBackgroundManager() {

        if (getActivity() != null) {
            backgroundManager = BackgroundManager.getInstance(getActivity());
            backgroundManager.attach(getActivity().getWindow());
        }
    }


    private void setupUIElements() {

        // If any step throws, such as requireActivity when the fragment is detached, the trace is
        // printed and the later steps are skipped.
        try {
            setTitle(getString(R.string.vod));
            setHeadersState(HEADERS_ENABLED);
            setHeadersTransitionOnBackEnabled(true);
            setBrandColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            setSearchAffordanceColor(ContextCompat.getColor(requireActivity(), R.color.search_opaque));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupEventListeners() {

        setOnItemViewClickedListener(itemViewClickedListener);
        setOnItemViewSelectedListener(itemViewSelectedListener);
        setOnSearchClickedListener(onSearchClickedListener);
    }

    /**
     * Drives paging: when the last card of a row with a Pagination entry is selected and nothing
     * is loading, the next page is fetched, the loading card is swapped for the new movies, and a
     * new loading card is added unless the page was empty.
     */
    OnItemViewSelectedListener itemViewSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow _row = (ListRow)row;
            // Index of the selected browse row; -1 means none is selected.
            int columnSelectedPosition = getSelectedPosition();
            if (columnSelectedPosition == -1 || getAdapter().size() <= columnSelectedPosition) return;

            // The favorites row never pages.
            if (_row.getId() == -1) return;

            int rowSelectedPosition = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition();
            ArrayObjectAdapter adapter = ((ArrayObjectAdapter)((ListRow) row).getAdapter());
            // With 21 items, only selecting index 20, the loading card, passes this check.
            if (adapter.size() > 0 && rowSelectedPosition == adapter.size() - 1) {
                // The loading flag keeps a second request from starting while one is in flight.
                if (_row.getId() != -1 && !vodViewModel.isLoading()) {
                    if (pagination.has((int)_row.getId())) {
                        // Set before the request and cleared either in onChanged or in the catch
                        // below.
                        vodViewModel.setLoading(true);
                        int page = pagination.next((int)_row.getId());

                        Log.d(TAG, "load next page : " + page + " for id : " + _row.getId());
                        try {
                            String sid = sharedPreferencesManager.getSid();
                            vodViewModel.getMovies(sid, (int) _row.getId(), page, false).observe(getActivity(), new Observer<List<Movie>>() {
                                @Override
                                public void onChanged(List<Movie> movies) {
                                    vodViewModel.setLoading(false);
                                    // The last item is the loading card, so it is removed and the
                                    // new movies take its place.
                                    adapter.remove(adapter.get(adapter.size() - 1));
                                    int pos = adapter.size();
                                    adapter.addAll(pos, movies);
                                    // An empty page ends paging for the row: its entry is dropped
                                    // and no new loading card is added, so later selections of its
                                    // last card do nothing.
                                    if (movies.size() == 0) {
                                        pagination.remove((int)_row.getId());
                                    }
                                    else {
                                        adapter.add(new VodCardLoading());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Clearing the flag lets a later selection try again.
                            vodViewModel.setLoading(false);
                        }
                    }
                }
            }
        }
    };

    OnItemViewClickedListener itemViewClickedListener = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

            if (item != null) {
                try {
                    Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
                    // The cast sits inside the try, so clicking a non-Movie item such as the
                    // loading card only prints the exception.
                    intent.putExtra("video", (Movie) item);
                    requireActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    View.OnClickListener onSearchClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // As with clicks, a failure to start the activity is printed instead of thrown.
                requireActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public ArrayObjectAdapter getAdapter() {
        // The cast holds because onCreate installs an ArrayObjectAdapter.
        return (ArrayObjectAdapter) super.getAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Null when the activity was missing at setup, in which case nothing was attached.
        if (backgroundManager != null) {
            backgroundManager.release();
        }
    }

    /**
     * Collects id, title and adapter for a ListRow; build wraps the title in a HeaderItem, and an
     * unset id stays 0, the same as ID_ALL.
     */
    private static class ListRowBuilder {
        private int id;
        private String title;
        private ObjectAdapter adapter;

        public ListRowBuilder() {

        }

        public ListRowBuilder(int id, String title, ObjectAdapter adapter) {
            this.id = id;
            this.title = title;
            this.adapter = adapter;
        }

        public ListRowBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public ListRowBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListRowBuilder setAdapter(ObjectAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public ListRow build() {
            return new ListRow(this.id, new HeaderItem(title), adapter);
        }
    }
}
