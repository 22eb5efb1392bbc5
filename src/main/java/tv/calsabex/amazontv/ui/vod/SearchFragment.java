/*
 * Runs a Leanback search screen for movies, using the fragment as its own result provider and as
 * its click and selection listener. A submitted query resets the SearchViewModel to page 1, and
 * the Success answer for the current query replaces the results with one row headed by the query
 * text. Selecting that row's last card requests the next page and appends it. Voice search first
 * needs the RECORD_AUDIO permission on Android M and above, then runs the system recognizer, whose
 * text comes back through onActivityResult and is submitted like typed text.
 */
package tv.calsabex.amazontv.ui.vod;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.ui.vod.presenter.VodCardPresenterSelector;
import tv.calsabex.amazontv.ui.vod.viewmodel.SearchViewModel;

public class SearchFragment extends SearchSupportFragment
        implements SearchSupportFragment.SearchResultProvider, OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * Holds at most one row, the results for the latest query, because it is cleared before each
     * new row is added.
     */
    private ArrayObjectAdapter resultsAdapter;
    private SearchViewModel viewModel;

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills viewModelProviderFactory and sharedPreferencesManager; without it the next line
        // would get a null factory.
        configureDagger();

        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(SearchViewModel.class);
        setupResultsAdapter();
        // The adapter is built first, so getResultsAdapter already has it once this fragment is
        // registered as provider.
        setupEventListeners();

        // For handling speech recognition on Android M and above, a permission has to be granted.
        setSpeechRecognitionCallback(() -> {
            // Below M the permission is granted at install time, so the recognizer is started
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // The callback returns without starting the recognizer, and
                    // onRequestPermissionsResult only forwards to super, so the user's grant does
                    // not itself start listening.
                    requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 0);
                    return;
                }
            }
            // With the permission, the system recognizer is started; its answer comes back in
            // onActivityResult.
            startActivityForResult(getRecognizerIntent(), 0);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted and only an OK result is used; setSearchQuery with true
        // puts the recognized text in the search box and submits it, which reaches
        // onQueryTextSubmit.
        if (resultCode == Activity.RESULT_OK) {
            setSearchQuery(data, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void configureDagger() {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
    }

    private void setupResultsAdapter() {
        ListRowPresenter listRowPresenter = new ListRowPresenter();
        resultsAdapter = new ArrayObjectAdapter(listRowPresenter);
    }

    private void setupEventListeners() {
        setSearchResultProvider(this);
        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);
    }

    // SearchResultProvider methods implementation
    @Override
    public ArrayObjectAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    // Triggers by speech recognition partial query responses.
    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Partial text is ignored; a search runs only on submit.
        return true;
    }

    // Triggers by speech recognition final query responses.
    @Override
    public boolean onQueryTextSubmit(String query) {

        // An empty query returns false and leaves the current results on screen.
        if (! query.isEmpty()) {
            // The stored query is reused by paging in onItemSelected, and stale answers are
            // checked against it below.
            viewModel.setPage(1);
            viewModel.setQuery(query);

            String sid = sharedPreferencesManager.getSid();
            // The observer is tied to the activity lifecycle; Loading emissions are skipped, so
            // only Error or Success change the screen.
            viewModel.getLike(sid, query, 1).observe(getActivity(), new Observer<Resource<List<Movie>>>() {
                @Override
                public void onChanged(Resource<List<Movie>> result) {
                    if (! (result instanceof Resource.Loading)) {
                        if (result instanceof Resource.Error) {
                            Resource.Error<List<Movie>> error = (Resource.Error<List<Movie>>) result;
                            // Shows the error message with an OK button that only dismisses the
                            // dialog; the results on screen are left as they were.
                            getActivity().runOnUiThread(() -> {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage( "error: " + error.getMessage());
                                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            });
                        }
                        else if (result instanceof Resource.Success && query.equals(viewModel.getQuery())) {
                            // The row is created, the old one cleared, and the new one added
                            // before it is filled; a late answer to an older query is dropped, so
                            // the screen only ever shows the newest query's results.
                            ListRow row = createListRow(query);
                            getResultsAdapter().clear();
                            getResultsAdapter().add(row);
                            // addAll at index 0 fills the new row, which is still empty at this
                            // point.
                            List<Movie> movies = ((Resource.Success<List<Movie>>) result).getData();
                            ((ArrayObjectAdapter) row.getAdapter()).addAll(0, movies);
                        }
                    }
                }
            });

            return true;
        }

        return false;
    }

    /**
     * Each call gives a fresh row whose cards pick their presenter through
     * VodCardPresenterSelector, with the query as header.
     */
    final ListRow createListRow(String header) {
        return new ListRow(
                new HeaderItem(header),
                new ArrayObjectAdapter(new VodCardPresenterSelector()));
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only Movie items open the details screen; the movie goes along as the "video" extra.
        if (item instanceof Movie) {
            Movie video = (Movie) item;
            Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
            intent.putExtra("video", video);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        ListRow _row = (ListRow)row;
        // pos is the card index inside the row, not the row index.
        int pos = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition();

        // Paging starts when the last card of the first and only results row is selected; with 20
        // cards, selecting index 19 requests the page from viewModel.next() for the stored query.
        if (pos == ((ListRow)getResultsAdapter().get(0)).getAdapter().size() - 1) {
            // An empty row never asks for more.
            if (_row.getAdapter().size() > 0) {
                String sid = sharedPreferencesManager.getSid();
                viewModel.getLike(sid, viewModel.getQuery(), viewModel.next()).observe(getActivity(), new Observer<Resource<List<Movie>>>() {
                    @Override
                    public void onChanged(Resource<List<Movie>> result) {
                        if (!(result instanceof Resource.Loading)) {
                            if (result instanceof Resource.Error) {
                                Resource.Error<List<Movie>> error = (Resource.Error<List<Movie>>) result;
                                getActivity().runOnUiThread(() -> {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setMessage("error: " + error.getMessage());
                                    builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                });
                            } else if (result instanceof Resource.Success) {
                                List<Movie> movies = ((Resource.Success<List<Movie>>) result).getData();
                                ArrayObjectAdapter adapter = (ArrayObjectAdapter) _row.getAdapter();
                                // New movies go after the existing cards, so earlier positions and
                                // the current selection keep their places.
                                adapter.addAll(adapter.size(), movies);
                            }
                        }
                    }
                });
            }
        }
    }
}
