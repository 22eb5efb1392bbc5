/*
 * Runs the Leanback search screen. A submitted query is passed to the view model. Each list of
 * movies the view model emits is appended to one "Results" row. Selecting the last card in that
 * row asks the view model for the next page, and clicking a movie opens its details screen. In
 * onCreate, Dagger injection has to run before the view model is built, and the result observers
 * are attached before setUpUI creates the row adapter. Each time the fragment resumes, it checks
 * the microphone permission again and, if the permission is missing, installs a speech callback.
 */
package tv.calsabex.amazontv.ui.search;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.SpeechRecognitionCallback;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsActivity;
import tv.calsabex.amazontv.ui.wideoteka.CardPresenterSelector;

public class SearchFragment extends SearchSupportFragment implements
        SearchSupportFragment.SearchResultProvider, OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * This one request code is used both for the RECORD_AUDIO permission request and for starting
     * the recognizer activity.
     */
    private static final int REQUEST_SPEECH = 0;

    /**
     * Holds at most one ListRow. The row is added on the first non-null result after a submit, and
     * each non-empty submit clears the adapter.
     */
    private ArrayObjectAdapter resultsAdapter;
    /**
     * Set by configureDagger, and must be set before the ViewModelProvider in onCreate reads it.
     */
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    private SearchFragmentViewModel viewModel;
    private ErrorHandler errorHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because the ViewModelProvider on the next lines needs the injected
        // factory.
        configureDagger();
        errorHandler = new ErrorHandler(requireActivity());
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(SearchFragmentViewModel.class);
        // Each emitted list is added after the cards already in the row, so pages build up. For
        // example, 20 movies from page 1 and then 20 from page 2 leave 40 cards, until the next
        // submit clears everything.
        viewModel.getResults().observe(requireActivity(), new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> results) {
                if (results != null) {
                    // The row is created only when the adapter is empty, so index 0 always refers
                    // to this single results row.
                    if (getResultsAdapter().size() == 0)
                        getResultsAdapter().add(new ListRow(new HeaderItem("Results"), new ArrayObjectAdapter(new CardPresenterSelector())));
                    ArrayObjectAdapter movies = (ArrayObjectAdapter) ((ListRow)getResultsAdapter().get(0)).getAdapter();
                    movies.addAll(movies.size(), results);
                }
            }
        });
        // A null error is ignored. Any other error goes to an ErrorHandler built from the hosting
        // activity.
        viewModel.getError().observe(requireActivity(), error -> {
            if (error != null)
                errorHandler.handle(error);
        });

        // Registers this fragment as the result provider and as the click and selection listener,
        // and creates resultsAdapter.
        setUpUI();
    }

    @Override
    public void onResume() {
        // Repeated on every resume so that a RECORD_AUDIO grant made while the fragment was paused
        // takes effect when it returns. It runs before super.onResume, which gives the search bar
        // its own speech recognizer when no callback is set; a callback set after that throws.
        askPermissions();
        super.onResume();
    }

    private void askPermissions() {
        // The speech callback is installed only when RECORD_AUDIO is missing; below API 23
        // none is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
                @Override
                public void recognizeSpeech() {
                    // The permission is requested while it is still missing; the recognizer
                    // activity is started either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_SPEECH);
                    }
                    try {
                        // getRecognizerIntent comes from SearchSupportFragment. If no activity can
                        // handle it, the stack trace is printed and nothing else happens.
                        startActivityForResult(getRecognizerIntent(), SearchFragment.REQUEST_SPEECH);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void configureDagger() {
        App app = ((App) requireActivity().getApplication());
        app.getAppComponent().inject(this);
    }

    private void setUpUI() {
        setSearchResultProvider(this);
        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);
        setSearchAffordanceColors(new SearchOrbView.Colors(Color.RED));
        // With ListRowPresenter, each ListRow in the adapter is drawn as a horizontal row of
        // cards.
        resultsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
    }

    /**
     * Typing alone starts no search; a search runs only on submit.
     */
    @Override
    public boolean onQueryTextChange(String newQuery) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query returns false and leaves the earlier results on screen.
        if (!query.isEmpty()) {
            // Removing the old row here means the first list for the new query creates a fresh row
            // at index 0.
            getResultsAdapter().clear();
            viewModel.getQuery().postValue(query);
            return true;
        }
        else return false;
    }

    @Override
    public ArrayObjectAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Any item that is not a Movie is ignored. A Movie is sent to MovieDetailsActivity under
        // the extra key "movie".
        if (item instanceof Movie) {
            Intent intent = new Intent(requireActivity(), MovieDetailsActivity.class);
            intent.putExtra("movie", (Movie) item);
            requireActivity().startActivity(intent);
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // With 20 cards, selecting index 19 calls loadMore. The size check matters when the row is
        // empty: size - 1 is then -1, which can equal a selected position of -1 when nothing is
        // selected.
        ListRow listRow = (ListRow) row;
        // Reaching the last card of the results row requests the next page
        if (((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition() == ((ListRow)getResultsAdapter().get(0)).getAdapter().size() - 1
                && listRow.getAdapter().size() > 0)
            viewModel.loadMore();
    }
}
