/*
 * Builds a Leanback details screen for the Movie passed in the activity intent: a full-width
 * overview row with poster, description, screenshots and Watch, Favorites and Quality actions,
 * plus an episode row when the chosen quality has several videos. onCreate injects dependencies,
 * creates the view model and adds the overview row as adapter row 0, then asks the view model for
 * the movie's videos. loadInfo groups those videos by format into the qualities map, which watch,
 * onQualityChanged and the quality action all index through selectedQuality. Screenshots load once
 * the first layout pass runs. Action and row clicks come back to this fragment, which starts
 * PlaybackActivity, toggles the favorite or cycles the quality.
 */
package tv.calsabex.amazontv.ui.vod;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.entity.Screenshot;
import tv.calsabex.amazontv.data.entity.VODFavorite;
import tv.calsabex.amazontv.providerhelper.AlertDialogBuilderProviderHelper;
import tv.calsabex.amazontv.ui.login.LoginActivity;
import tv.calsabex.amazontv.ui.vod.adapter.MovieDetailsDescriptionScreenshotsRecyclerAdapter;
import tv.calsabex.amazontv.ui.vod.presenter.MovieDetailsDescriptionPresenter;
import tv.calsabex.amazontv.ui.vod.presenter.MovieDetailsLogoPresenter;
import tv.calsabex.amazontv.ui.vod.presenter.SerialEpisodePresenter;
import tv.calsabex.amazontv.ui.vod.valueobject.SerialEpisode;
import tv.calsabex.amazontv.ui.vod.viewmodel.MovieDetailsViewModel;
import tv.calsabex.amazontv.utils.CalsaBexStub;

/*
 * Details screen of a movie: description, screenshots, actions and, for serials, a row of episodes.
 */
public class MovieDetailsFragment extends DetailsSupportFragment implements OnItemViewClickedListener,
        OnActionClickedListener {
    /**
     * These ids double as keys in the overview row's SparseArrayObjectAdapter, which keeps entries
     * in ascending key order, so Watch sits at position 0, Favorites at 1 and Quality at 2;
     * onActionClicked refreshes buttons by those positions.
     */
    private static final int ACTION_WATCH = 1;
    private static final int ACTION_FAVORITES = 2;
    private static final int ACTION_CHANGE_QUALITY = 3;

    private BackgroundManager backgroundManager;
    private MovieDetailsViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    private Movie movie;
    /**
     * Videos grouped by their format string, filled only by loadInfo and read through a fresh list
     * of its keys, whose order HashMap leaves undefined; a position in that list is what
     * selectedQuality refers to.
     */
    private final Map<String, List<tv.calsabex.amazontv.data.api.entity.Movie.Video>> qualities = new HashMap<>();
    /**
     * Index into the list of quality names, not a key; the quality action cycles it, e.g. with two
     * formats 0 becomes 1 and then 0 again.
     */
    private int selectedQuality = 0;

    /**
     * Kept as a field because its screenshots adapter is filled later by the screenshot observer
     * and read by the screenshot click listener.
     */
    private final MovieDetailsDescriptionPresenter descriptionPresenter = new MovieDetailsDescriptionPresenter();

    /**
     * Expects the launching intent to carry a Movie parcelable under the key video; with no extras
     * the lookup throws. The steps run in a fixed order: the injected factory must exist before
     * the view model is built, the adapter before the overview row is added to it, the view model
     * before setupActions asks it about favorites, and loadInfo comes last because its result
     * reads row 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // import Dagger components
        configureDagger();
        // assign view model to current fragment
        viewModel = new ViewModelProvider(this, viewModelProviderFactory).get(MovieDetailsViewModel.class);
        // get video object
        movie = (Movie) getActivity().getIntent().getExtras().getParcelable("video");
        // setup main view adapter
        setupAdapter();
        // setup view that will display video description
        setupDetailsOverviewRow();
        // set fragment listener for use/clicks
        setupEventListeners();
        // prepare background manager
        prepareBackgroundManager();
        // get movie info (qualities)
        loadInfo();
    }

    /**
     * Observes the movie's video list for the current session id and ignores Loading results. An
     * error shows a dialog whose callback closes the activity. On success the videos are grouped
     * by format, the quality action is added, and an episode row is created when the selected
     * quality holds more than one video.
     */
    private void loadInfo() {
        String sid = sharedPreferencesManager.getSid();
        viewModel.getMovieVideos(sid, movie.getMovieId())
                .observe(this, result -> {
                    if (!(result instanceof Resource.Loading)) {
                        if (result instanceof Resource.Error) {
                            getActivity().runOnUiThread(() -> {
                                Resource.Error<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>> error =
                                        (Resource.Error<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>>) result;
                                AlertDialog alert = new AlertDialogBuilderProviderHelper(getActivity())
                                        .createSimpleAlert(
                                                "Unable to get movie info: " + error.getMessage(),
                                                () -> {
                                                    // The activity is finished for every error code;
                                                    // only codes 3 and 11 also start LoginActivity.
                                                    getActivity().finish();
                                                    switch (error.getCode()) {
                                                        case 3:
                                                        case 11:
                                                            // return to log in screen
                                                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                                            break;
                                                    }
                                                }
                                        );
                                alert.show();
                            });
                        } else if (result instanceof Resource.Success) {
                            List<tv.calsabex.amazontv.data.api.entity.Movie.Video> videos = ((Resource.Success<List<tv.calsabex.amazontv.data.api.entity.Movie.Video>>) result).getData();
                            for (tv.calsabex.amazontv.data.api.entity.Movie.Video video : videos) {
                                // Videos without a format are dropped, and hd videos are dropped
                                // when the stored bitrate preference is 900, so they never become
                                // a selectable quality. Example: formats sd, sd, hd with bitrate
                                // 1500 give sd with the first two videos and hd with the third;
                                // with bitrate 900 only the sd entry remains.
                                if (video.getFormat() == null)
                                    continue;
                                int bitrate = sharedPreferencesManager.getBitrate();
                                if (video.getFormat().equalsIgnoreCase("hd") && bitrate == 900)
                                    continue;
                                // Creates the bucket on the first video of a format, so later
                                // videos of the same format append to it in list order.
                                if (!qualities.containsKey(video.getFormat())) {
                                    qualities.put(video.getFormat(), new ArrayList<>());
                                }
                                List<tv.calsabex.amazontv.data.api.entity.Movie.Video> q = qualities.get(video.getFormat());
                                if (q != null) {
                                    q.add(video);
                                }
                            }

                            // Row 0 is the overview row added in onCreate, so its actions adapter
                            // is the SparseArrayObjectAdapter built in setupDetailsOverviewRow.
                            DetailsOverviewRow detailsOverviewRow = (DetailsOverviewRow) getAdapter().get(0);
                            SparseArrayObjectAdapter actionsAdapter =
                                    (SparseArrayObjectAdapter) detailsOverviewRow.getActionsAdapter();
                            List<String> qualityNames = new ArrayList<>(qualities.keySet());
                            // no playable video, nothing to offer
                            if (qualityNames.isEmpty()) {
                                // Returning here leaves only Watch and Favorites, and Watch then
                                // does nothing because watch checks for an empty map.
                                return;
                            }
                            // On first load selectedQuality is 0, so quality is the same name the
                            // label below shows.
                            String quality = qualityNames.get(selectedQuality);
                            List<tv.calsabex.amazontv.data.api.entity.Movie.Video> q;
                            if (quality != null) {
                                q = qualities.get(quality);
                            } else {
                                q = null;
                            }
                            // Setting key 3 on the sparse adapter places the Quality button after
                            // Watch and Favorites.
                            actionsAdapter.set(
                                    ACTION_CHANGE_QUALITY,
                                    new Action(ACTION_CHANGE_QUALITY, String.format(getString(R.string.quality_), qualityNames.get(0)))
                            );
                            // More than one video in the chosen quality is what makes the screen a
                            // serial: setupRow adds row 1, isSerial then detects it, and
                            // onQualityChanged fills it with episodes.
                            if (q != null && q.size() > 1) {
                                setupRow();
                            }
                            onQualityChanged();
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Waits for the first layout pass before requesting screenshots, and removes itself after
        // registering the observer so the request is made once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String sid = sharedPreferencesManager.getSid();
                viewModel.getScreenshots(sid, movie.getMovieId())
                        .observe(getActivity(), new Observer<Resource<List<Screenshot>>>() {
                            @Override
                            public void onChanged(Resource<List<Screenshot>> resource) {
                                // Only a Success result changes anything: its list replaces the
                                // presenter's screenshots and the click listener is attached;
                                // errors leave the screenshot strip as it was.
                                if (!(resource instanceof Resource.Loading)) {
                                    if (resource instanceof Resource.Success) {
                                        List<Screenshot> screenshots = ((Resource.Success<List<Screenshot>>) resource).getData();
                                        getActivity().runOnUiThread(() -> {
                                            descriptionPresenter.getScreenshotsAdapter().setItems(screenshots);
                                            descriptionPresenter.getScreenshotsAdapter().setOnItemClickListener(screenshotsItemClickListener);
                                        });
                                    }
                                }
                            }
                        });

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Deprecated
    private boolean isSerial() {
        // Treats the screen as a serial exactly when a second row exists, which only setupRow
        // adds, so this is false before loadInfo succeeds and for single-video qualities.
        return getAdapter() != null && getAdapter().size() > 1;
    }

    /**
     * Fills the injected fields from the application's component; it must run before the factory
     * or the preferences manager are used.
     */
    private void configureDagger() {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onStop() {
        // Releases the window background taken in prepareBackgroundManager before the fragment
        // stops.
        getBackgroundManager().release();
        super.onStop();
    }

    public BackgroundManager getBackgroundManager() {
        return backgroundManager;
    }

    /**
     * Attaches the host activity's shared BackgroundManager to its window; skipped when no
     * activity is attached, which leaves the field null.
     */
    private void prepareBackgroundManager() {
        if (getActivity() != null) {
            this.backgroundManager = BackgroundManager.getInstance(getActivity());
            this.backgroundManager.attach(getActivity().getWindow());
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
    }

    private void setupAdapter() {

        // The selector picks a presenter by row class: the overview row gets the full-width
        // details presenter built from the description and logo presenters, and the episode
        // ListRow gets a standard ListRowPresenter.
        ClassPresenterSelector selector = new ClassPresenterSelector();

        FullWidthDetailsOverviewRowPresenter rowPresenter = new FullWidthDetailsOverviewRowPresenter(
                descriptionPresenter, new MovieDetailsLogoPresenter());

        selector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);
        selector.addClassPresenter(ListRow.class, new ListRowPresenter());

        rowPresenter.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.selected_background));
        // Holds the entrance animation until startEntranceTransition is called once the poster
        // bitmap arrives in setupDetailsOverviewRow.
        prepareEntranceTransition();

        // Action button clicks reach onActionClicked through this registration; row item clicks
        // use the separate listener set in setupEventListeners.
        rowPresenter.setOnActionClickedListener(this);
        setAdapter(new ArrayObjectAdapter(selector));
    }

    private void setupDetailsOverviewRow() {

        // The Movie itself is the row's item, which the description presenter renders.
        final DetailsOverviewRow detailsOverviewRow = new DetailsOverviewRow(movie);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_background)
                .dontAnimate();

        // Loads the poster asynchronously; the row gets its image and the entrance transition
        // starts only when a bitmap is delivered, so the row is added below without waiting for
        // it.
        Glide.with(getActivity())
                .asBitmap()
                .load(CalsaBexStub.fixImageUrl(movie.getPoster()))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        detailsOverviewRow.setImageBitmap(getActivity(), resource);
                        startEntranceTransition();
                    }
                });

        // Setup action and buttons
        SparseArrayObjectAdapter adapter = new SparseArrayObjectAdapter();
        // Actions are set before the row joins the fragment adapter, and the row is added last in
        // this method so it becomes row 0.
        detailsOverviewRow.setActionsAdapter(adapter);
        setupActions(adapter);

        getAdapter().add(detailsOverviewRow);
    }

    /*
     * Set up actions that will be shown on the DetailsOverview Row
     */
    private void setupActions(SparseArrayObjectAdapter adapter) {
        // Each icon is scaled to a 48 by 48 bitmap before wrapping, which needs the drawable to be
        // a BitmapDrawable.
        Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.play)).getBitmap();
        adapter.set(ACTION_WATCH,
                new Action(ACTION_WATCH, getString(R.string.watch), "",
                        new BitmapDrawable(
                                getResources(),
                                Bitmap.createScaledBitmap(bmp, 48, 48, true)
                        )));

        // A non-null favorite record means the movie is already a favorite and gets the filled
        // icon; null gives the outline icon. onActionClicked reverses this choice when toggling.
        VODFavorite favorite = viewModel.getFavoriteMovieId(movie.getMovieId());
        Drawable image = getResources().getDrawable(favorite != null ?
                R.drawable.favorites_down : R.drawable.favorites_down_outline);
        bmp = ((BitmapDrawable) image).getBitmap();
        adapter.set(ACTION_FAVORITES,
                new Action(ACTION_FAVORITES, getResources().getString(R.string.favorites), "",
                        new BitmapDrawable(
                                getResources(),
                                Bitmap.createScaledBitmap(bmp, 48, 48, true)
                        )));
    }

    @Deprecated
    private void onQualityChanged() {
        // Rebuilds row 1 from scratch for the selected quality, adding one SerialEpisode per video
        // in list order, so an item's position in the row equals its index in the list that watch
        // reads. Without an episode row it does nothing.
        if (isSerial()) {
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) ((ListRow) getAdapter().get(1)).getAdapter();
            adapter.clear();

            List<String> qualityNames = new ArrayList<>(qualities.keySet());
            // Same index-into-key-list lookup as loadInfo and watch; selectedQuality must be below
            // the number of qualities.
            String quality = qualityNames.get(selectedQuality);
            List<tv.calsabex.amazontv.data.api.entity.Movie.Video> videos = qualities.get(quality);

            if (videos != null && videos.size() > 0) {
                for (tv.calsabex.amazontv.data.api.entity.Movie.Video video : videos) {
                    adapter.add(new SerialEpisode(quality, video.getTitle(), video.getId(), video.getContentId()));
                }
            }
        }
    }

    @Override
    public ArrayObjectAdapter getAdapter() {
        // Narrows the type because setupAdapter installs an ArrayObjectAdapter.
        return (ArrayObjectAdapter) super.getAdapter();
    }

    /**
     * Appends the episode row titled with the movie name; it becomes row 1 because only the
     * overview row precedes it, and onQualityChanged fills its items.
     */
    private void setupRow() {
        /* Row listing the episodes of a serial */
        getAdapter().add(new ListRow(new HeaderItem(movie.getName()),
                new ArrayObjectAdapter(new SerialEpisodePresenter())));
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(this);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                              Row row) {
        // Only clicks in a ListRow, the episode row, start playback; the clicked item's position
        // goes to watch, e.g. the third episode gives position 2 and thus the third video of the
        // selected quality.
        if (row instanceof ListRow) {
            ListRow listRow = (ListRow) row;
            int position = ((ArrayObjectAdapter) listRow.getAdapter()).indexOf(item);
            watch(position);
        }
    }

    /**
     * Plays the video at position within the selected quality and does nothing until loadInfo has
     * found at least one quality. For a serial the movie id is sent as videoId and the chosen
     * video supplies episode id, title and content id; otherwise the video id is sent and the
     * episode extras are 0 or null. The position must lie within the quality's list.
     */
    private void watch(int position) {
        if (qualities.size() > 0) {
            List<String> qualityNames = new ArrayList<>(qualities.keySet());
            String quality = qualityNames.get(selectedQuality);
            List<tv.calsabex.amazontv.data.api.entity.Movie.Video> videos = qualities.get(quality);
            if (videos != null && videos.size() > 0) {
                tv.calsabex.amazontv.data.api.entity.Movie.Video video = videos.get(position);
                Intent intent = new Intent(getActivity(), PlaybackActivity.class);
                intent.putExtra("videoId", isSerial() ? movie.getMovieId() : video.getId());
                intent.putExtra("name", movie.getName());
                intent.putExtra("quality", quality);
                intent.putExtra("episodeId", isSerial() ? video.getId() : 0);
                intent.putExtra("episodeTitle", isSerial() ? video.getTitle() : null);
                intent.putExtra("contentId", isSerial() ? video.getContentId() : 0);
                intent.putExtra("currentEpisodePosition", position);
                intent.putExtra("videoDescription", movie.getDescription());
                intent.putExtra("videoPoster", movie.getPoster());
                if (getActivity() != null)
                    getActivity().startActivity(intent);
            }
        }
    }

    /*
     * Handle button click
     */
    @Override
    public void onActionClicked(Action action) {
        switch ((int) action.getId()) {
            case ACTION_WATCH: {
                // Watch starts the first video of the selected quality, which for a serial is the
                // first episode.
                watch(0);
                break;
            }
            case ACTION_FAVORITES: {
                // swap favorite icon
                SparseArrayObjectAdapter adapter = (SparseArrayObjectAdapter)
                        ((DetailsOverviewRow) getAdapter().get(0)).getActionsAdapter();
                // The icon is chosen from the favorite state before the toggle, so it shows the
                // state after it: a current favorite gets the outline icon. Position 1 in the
                // sparse adapter is the Favorites action, key 2.
                Drawable drawable = getResources().getDrawable(
                        viewModel.getFavoriteMovieId(movie.getMovieId()) != null ?
                                R.drawable.favorites_down_outline : R.drawable.favorites_down);
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                ((Action) adapter.get(1))
                        .setIcon(
                                new BitmapDrawable(
                                        getResources(),
                                        Bitmap.createScaledBitmap(bmp, 48, 48, true)
                                )
                        );
                // Notifies only that position so the Favorites button redraws with the new icon.
                adapter.notifyArrayItemRangeChanged(1, 1);
                // toggle movie in favorites
                String sid = sharedPreferencesManager.getSid();
                // The same lookup that picked the icon decides between deleting and inserting;
                // only errors are handled, and success leaves the swapped icon in place.
                if (viewModel.getFavoriteMovieId(movie.getMovieId()) != null) {
                    viewModel.deleteFavorite(sid, movie.getMovieId())
                            .observe(getViewLifecycleOwner(), new Observer<Resource<Void>>() {
                                @Override
                                public void onChanged(Resource<Void> resource) {
                                    if (!(resource instanceof Resource.Loading)) {
                                        if (resource instanceof Resource.Error) {
                                            // An error shows a non-cancelable dialog whose OK
                                            // button finishes the activity and, for codes 3 and
                                            // 11, opens LoginActivity; the dialog is created here
                                            // but shown through runOnUiThread.
                                            final Resource.Error<Void> error = (Resource.Error<Void>) resource;
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setCancelable(false);
                                            builder.setMessage(((Resource.Error<?>) resource).getMessage());
                                            builder.setPositiveButton(
                                                    R.string.ok,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            getActivity().finish();
                                                            switch (error.getCode()) {
                                                                case 3:
                                                                case 11:
                                                                    // return to log in screen
                                                                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                                                    break;
                                                            }
                                                        }
                                                    }
                                            );
                                            AlertDialog dialog = builder.create();
                                            getActivity().runOnUiThread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.show();
                                                        }
                                                    }
                                            );
                                        }
                                    }
                                }
                            });
                } else {
                    // Insertion mirrors the delete path above, with the same error dialog and the
                    // same handling of codes 3 and 11.
                    viewModel.insertFavorite(sid, movie.getMovieId())
                            .observe(getViewLifecycleOwner(), new Observer<Resource<Void>>() {
                                @Override
                                public void onChanged(Resource<Void> resource) {
                                    if (!(resource instanceof Resource.Loading)) {
                                        if (resource instanceof Resource.Error) {
                                            final Resource.Error<Void> error = (Resource.Error<Void>) resource;
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setCancelable(false);
                                            builder.setMessage(((Resource.Error<?>) resource).getMessage());
                                            builder.setPositiveButton(
                                                    R.string.ok,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            getActivity().finish();
                                                            switch (error.getCode()) {
                                                                case 3:
                                                                case 11:
                                                                    // return to log in screen
                                                                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                                                    break;
                                                            }
                                                        }
                                                    }
                                            );
                                            AlertDialog dialog = builder.create();
                                            getActivity().runOnUiThread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.show();
                                                        }
                                                    }
                                            );
                                        }
                                    }
                                }
                            });
                }
                break;
            }
            case ACTION_CHANGE_QUALITY: {
                // Advances selectedQuality and wraps to 0 after the last quality, e.g. with three
                // qualities 0, 1, 2, 0; then relabels this action, refills the episode row and
                // refreshes position 2, the Quality action.
                List<String> qualityNames = new ArrayList<>(qualities.keySet());
                if (selectedQuality == qualities.size() - 1) {
                    selectedQuality = 0;
                } else {
                    selectedQuality++;
                }
                action.setLabel1(String.format(getString(R.string.quality_), qualityNames.get(selectedQuality)));
                onQualityChanged();
                ((DetailsOverviewRow) getAdapter().get(0)).getActionsAdapter().notifyItemRangeChanged(2, 1);
                break;
            }
        }
    }

    private enum Actions {
        WATCH,
        FAVORITES,
        CHANGE_QUALITY
    }

    /**
     * Created with the fragment, but attached to the screenshots adapter only after screenshots
     * load successfully.
     */
    private MovieDetailsDescriptionScreenshotsRecyclerAdapter.ItemClickListener screenshotsItemClickListener =
            new MovieDetailsDescriptionScreenshotsRecyclerAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position indexes the screenshots adapter filled by the screenshot
                    // observer; the chosen screenshot's url, width and height go to
                    // MovieDetailsScreenshotActivity.
                    Screenshot screenshot = descriptionPresenter.getScreenshotsAdapter().get(position);
                    Intent intent = new Intent(getActivity(), MovieDetailsScreenshotActivity.class);
                    intent.putExtra("url", screenshot.getUrl());
                    intent.putExtra("width", screenshot.getWidth());
                    intent.putExtra("height", screenshot.getHeight());
                    if (getActivity() != null)
                        getActivity().startActivity(intent);
                }
            };
}
