/*
 * Shows the details screen for one Movie: an overview row with poster, description and action
 * buttons, followed by a row of episodes for the chosen video quality. onCreate injects
 * dependencies, reads the movie from the Intent and builds the adapter, with the overview row at
 * index 0. It then asks the view model to load the movie and observes its movie, quality, favorite
 * and error LiveData. When the loaded movie arrives, the episodes ListRow is appended at index 1
 * and the first quality is posted. QualityObserver depends on that order, because it rewrites the
 * quality button and refills row 1. The watch button and episode clicks start PlaybackActivity
 * with the videos that match the current quality.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SparseArrayObjectAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.wideoteka.EpisodePresenter;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackActivity;
import tv.calsabex.amazontv.ui.wideoteka.vo.Episode;
import tv.calsabex.amazontv.utils.UrlStub;

public class MovieDetailsFragment extends DetailsSupportFragment implements OnActionClickedListener {
    /**
     * These ids are also the keys in the SparseArrayObjectAdapter, which orders its items by key,
     * so the buttons appear as watch, favorites, quality.
     */
    private static final int ACTION_WATCH = 1;
    private static final int ACTION_FAVORITES = 2;
    private static final int ACTION_CHANGE_QUALITY = 3;

    /**
     * The movie taken from the Intent, used for the overview row, the ids and the playback extras;
     * the observer's movie parameter shadows it.
     */
    private Movie movie;
    private BackgroundManager backgroundManager;
    private final DescriptionPresenter descriptionPresenter = new DescriptionPresenter();
    private MovieDetailsFragmentViewModel viewModel;
    private ErrorHandler errorHandler;

    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    public MovieDetailsFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureDagger();
        // viewModelProviderFactory is only set after configureDagger, so injection has to come
        // first.
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(MovieDetailsFragmentViewModel.class);
        errorHandler = new ErrorHandler(requireActivity());

        // Precondition: the activity's Intent must carry extras with a parcelable "movie", or the
        // following calls fail.
        movie = requireActivity().getIntent().getExtras().getParcelable("movie");

        // Builds the overview row before loading starts, so row 0 exists before any observer calls
        // getActionsAdapter.
        setUpUI();

        viewModel.loadMovie(sharedPreferencesManager.getSid(), movie.getMovieId());
        viewModel.getMovie().observe(requireActivity(), new Observer<Movie>() {
            @Override
            public void onChanged(Movie movie) {
                if (movie != null) {
                    // postValue defers the favorite icon update to a later main-thread pass.
                    viewModel.getFavorite().postValue(movie.isFavorite());

                    List<Movie.Image> images = movie.getImages();
                    List<Movie.Video> videos = movie.getVideos();

                    descriptionPresenter.getScreenshotsAdapter().setItems(images);
                    // Prepends every format of every video to the view model's list, and the
                    // quality filters later select from that list.
                    viewModel.getVideos().addAll(0, videos);

                    getAdapter().add(new ListRow(new HeaderItem(movie.getName()), new ArrayObjectAdapter(new EpisodePresenter())));

                    // Collects distinct formats in first-seen order; for example formats HD, SD,
                    // HD give [HD, SD].
                    for (Movie.Video video : videos) {
                        if (viewModel.getQualities().contains(video.getFormat())) continue;
                        viewModel.getQualities().add(video.getFormat());
                    }
                    // The first format becomes the default quality; with no videos, no quality is
                    // posted and the quality button never appears.
                    if (viewModel.getQualities().size() != 0) {
                        String quality = viewModel.getQualities().get(0);
                        viewModel.getQuality().postValue(quality);
                    }
                }
            }
        });
        viewModel.getQuality().observe(requireActivity(), new QualityObserver());
        viewModel.getFavorite().observe(requireActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (value != null) {
                    // Picks the filled or outline heart depending on the state, scales it to 48×48
                    // like the watch icon, and replaces the button stored under the same key.
                    Drawable d = getResources().getDrawable(value ? R.drawable.outline_favorite_white_48 : R.drawable.outline_favorite_border_white_48);
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    getActionsAdapter().set(ACTION_FAVORITES, new Action(ACTION_FAVORITES, getResources().getString(R.string.favorites), "", new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 48, 48, true))));
                }
            }
        });
        viewModel.getError().observe(requireActivity(), new Observer<IError>() {
            @Override
            public void onChanged(IError error) {
                if (error != null) {
                    errorHandler.handle(error);
                }
            }
        });
    }

    private void configureDagger() {
        App app = ((App) requireActivity().getApplication());
        app.getAppComponent().inject(this);
    }

    /**
     * Attaches the leanback BackgroundManager to this activity's window.
     */
    private void prepareBackgroundManager() {
        backgroundManager = BackgroundManager.getInstance(requireActivity());
        backgroundManager.attach(requireActivity().getWindow());
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private void setUpUI() {
        prepareBackgroundManager();

        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        // Uses the field presenter so that the screenshot adapter stays reachable through
        // descriptionPresenter.
        FullWidthDetailsOverviewRowPresenter rowPresenter =
                new FullWidthDetailsOverviewRowPresenter(descriptionPresenter, new LogoPresenter());
        rowPresenter.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.selected_background));
        rowPresenter.setOnActionClickedListener(this);
        // A tapped screenshot opens ScreenshotActivity with that image's url as its "url" extra.
        descriptionPresenter.getScreenshotsAdapter().setOnItemClickListener(new ScreenshotsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Movie.Image image = descriptionPresenter.getScreenshotsAdapter().get(position);
                Intent intent = new Intent(requireActivity(), ScreenshotActivity.class);
                intent.putExtra("url", image.getUrl());
                requireActivity().startActivity(intent);
            }
        });

        // The selector picks a presenter by row class: the overview row gets the full-width
        // presenter and episode rows get a ListRowPresenter.
        presenterSelector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);
        presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());

        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenterSelector);
        setAdapter(adapter);

        // The description panel binds this Intent movie; the loaded movie supplies only the
        // screenshots, videos, favorite state and the episode row header.
        final DetailsOverviewRow detailsOverview = new DetailsOverviewRow(movie);

        // Paired with startEntranceTransition, which runs when the poster bitmap arrives or fails.
        prepareEntranceTransition();

        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_background)
                .dontAnimate();
        Glide.with(requireActivity())
                .asBitmap()
                .load(UrlStub.fixUrl(movie.getPoster()))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Setting the bitmap on the row is what lets LogoPresenter's
                        // isBoundToImage pass and show the poster.
                        detailsOverview.setImageBitmap(requireActivity(), bitmap);
                        startEntranceTransition();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        startEntranceTransition();
                    }
                });

        // Must be a SparseArrayObjectAdapter, and the row must be added before setUpActions,
        // because getActionsAdapter reads index 0 and casts to that type.
        detailsOverview.setActionsAdapter(new SparseArrayObjectAdapter());
        adapter.add(detailsOverview);

        setUpActions();

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                if (item instanceof Episode) {
                    Episode episode = (Episode) item;
                    Intent intent = new Intent(requireActivity(), PlaybackActivity.class);
                    intent.putExtra("movie", movie);
                    intent.putExtra("episode", episode);
                    // The quality is read at click time, and formats match case-insensitively, so
                    // "hd" selects "HD" videos; videos with a null format are skipped.
                    String quality = viewModel.getQuality().getValue();
                    ArrayList<Movie.Video> videos = new ArrayList<>();
                    for (Movie.Video video : viewModel.getVideos()) {
                        if (video.getFormat()!= null && video.getFormat().equalsIgnoreCase(quality))
                            videos.add(video);
                    }
                    intent.putParcelableArrayListExtra("videos", videos);
                    requireActivity().startActivity(intent);
                }
            }
        });
    }

    private SparseArrayObjectAdapter getActionsAdapter() {
        // Index 0 is always the overview row, because setUpUI adds it first and later rows are
        // only appended.
        return (SparseArrayObjectAdapter) ((DetailsOverviewRow) getAdapter().get(0)).getActionsAdapter();
    }

    private void setUpActions() {
        // Assumes the play icon resolves to a BitmapDrawable; it is scaled to 48×48 px for the
        // action button.
        final Drawable drawable = getResources().getDrawable(R.drawable.baseline_play_arrow_white_48);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        getActionsAdapter().set(ACTION_WATCH, new Action(ACTION_WATCH, getString(R.string.watch), "",
                new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 48, 48, true))));
    }

    @Override
    public ArrayObjectAdapter getAdapter() {
        // setUpUI installs an ArrayObjectAdapter, so this narrowing cast matches the stored
        // adapter.
        return (ArrayObjectAdapter) super.getAdapter();
    }

    @Override
    public void onActionClicked(Action action) {
        String currentQuality = viewModel.getQuality().getValue();
        switch ((int) action.getId()) {
            case ACTION_WATCH:
                // Watch acts only when the episodes row exists and is not empty; it plays that
                // row's first episode with the videos of the current quality.
                if (getAdapter().size() > 1 && ((ListRow) getAdapter().get(1)).getAdapter().size() > 0) {
                    Episode episode = (Episode) ((ArrayObjectAdapter) ((ListRow)getAdapter().get(1)).getAdapter()).get(0);
                    Intent intent = new Intent(requireActivity(), PlaybackActivity.class);
                    intent.putExtra("movie", movie);
                    intent.putExtra("episode", episode);
                    ArrayList<Movie.Video> videos = new ArrayList<>();
                    for (Movie.Video video : viewModel.getVideos()) {
                        if (video.getFormat()!= null && video.getFormat().equalsIgnoreCase(currentQuality))
                            videos.add(video);
                    }
                    intent.putParcelableArrayListExtra("videos", videos);
                    requireActivity().startActivity(intent);
                }
                break;
            case ACTION_FAVORITES:
                // Sends the session id, login number and movie id; the icon changes only when the
                // favorite LiveData emits again.
                viewModel.toggleFavorite(sharedPreferencesManager.getSid(), sharedPreferencesManager.getLoginInt(), movie.getMovieId());
                break;
            case ACTION_CHANGE_QUALITY:
                List<String> qualities = viewModel.getQualities();
                // Cycles through the qualities and wraps at the end: with [HD, SD, 4K], HD goes to
                // SD, SD to 4K and 4K back to HD; an unknown current quality gives index -1 and
                // moves to index 0.
                int currentQualityIndex = qualities.indexOf(currentQuality);
                if (currentQualityIndex == qualities.size() - 1) {
                    viewModel.getQuality().postValue(qualities.get(0));
                } else {
                    viewModel.getQuality().postValue(qualities.get(currentQualityIndex + 1));
                }
                break;
            default:
        }
    }

    /**
     * Reacts to each posted quality by relabelling the quality button and refilling the episodes
     * row with one Episode per matching video.
     */
    private class QualityObserver implements Observer<String> {

        @Override
        public void onChanged(String quality) {
            if (quality != null) {
                getActionsAdapter().set(ACTION_CHANGE_QUALITY, new Action(ACTION_CHANGE_QUALITY,
                        String.format(getString(R.string.quality_), quality)));
                // Relies on the episodes row at index 1, which the movie observer appends before
                // it posts the first quality.
                ArrayObjectAdapter episodesAdapter = (ArrayObjectAdapter) ((ListRow) getAdapter().get(1)).getAdapter();
                episodesAdapter.clear();
                for (Movie.Video video : viewModel.getVideos()) {
                    if (video.getFormat()!= null && video.getFormat().equalsIgnoreCase(quality))
                        episodesAdapter.add(new Episode(quality, video.getTitle(), video.getId()));
                }
            }
        }
    }
}
