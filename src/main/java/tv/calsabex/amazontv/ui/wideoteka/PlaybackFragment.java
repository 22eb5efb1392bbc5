/*
 * Plays the videos of one movie in a leanback video fragment backed by ExoPlayer. It lets the
 * viewer switch episodes, moves to the next episode when one finishes, and bookmarks the current
 * position. onCreate reads the launching intent into an activity-scoped view model, builds the
 * player and rows, then observes the episode LiveData. Each new episode requests a stream URL, and
 * each URL that arrives replaces the player's media and seeks to the stored position in seconds.
 * Clicking an episode in the list and finishing an episode follow the same path: the position is
 * reset to zero and a new episode is posted.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.PlaybackSeekDataProvider;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.wideoteka.vo.Episode;

/**
 * Registers itself as the click listener for the rows, so clicks on the episode row arrive in
 * onItemClicked.
 */
public class PlaybackFragment extends VideoSupportFragment implements OnItemViewClickedListener {

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    ViewModelProvider.Factory viewModelProviderFactory;

    private SimpleExoPlayer player;
    private LeanbackPlayerAdapter playerAdapter;
    private PlayerGlue playerGlue;
    private PlaybackFragmentViewModel viewModel;
    private ErrorHandler errorHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first, because the view model factory and preferences manager fields
        // stay null until it does.
        configureDagger();

        errorHandler = new ErrorHandler(requireActivity());

        // Scoped to the activity, so the same view model, with its videos list and episode, is
        // reused if the fragment is recreated inside that activity.
        viewModel = new ViewModelProvider(requireActivity(), viewModelProviderFactory).get(PlaybackFragmentViewModel.class);

        // Observed with the activity as lifecycle owner; a null error is ignored.
        viewModel.getError().observe(requireActivity(), new Observer<IError>() {
            @Override
            public void onChanged(IError error) {
                if (error != null) {
                    errorHandler.handle(error);
                }
            }
        });

        // The launching intent must carry movie, episode and videos extras, or the calls below
        // throw. The start position is in seconds and defaults to 0.
        Intent data = requireActivity().getIntent();
        Movie movie = data.getExtras().getParcelable("movie");
        Episode episode = data.getExtras().getParcelable("episode");
        ArrayList<Movie.Video> videos = data.getExtras().getParcelableArrayList("videos");
        int position = data.getExtras().getInt("position", 0);

        viewModel.setMovie(movie);
        // Cleared before refilling because the activity-scoped view model may still hold the list
        // from an earlier creation, which would otherwise duplicate the episodes.
        viewModel.getVideos().clear();
        viewModel.getVideos().addAll(videos);
        // postValue delivers later on the main thread, and the observer registered below receives
        // the latest value once active, so this first episode still starts loading its URL.
        viewModel.getEpisode().postValue(episode);
        // Quality comes only from the launching episode and is reused for every episode built
        // later.
        viewModel.setQuality(episode.getQuality());
        viewModel.setPosition(position);

        // Must follow the view model setup, because setUpUI reads the movie name and the videos
        // list. The observers below use the player and glue that it creates.
        setUpUI();

        viewModel.getEpisode().observe(requireActivity(), new Observer<Episode>() {
            @Override
            public void onChanged(Episode episode) {
                if (episode != null) {
                    // Each new episode updates the subtitle and asks for its stream URL with the
                    // stored session id and code; playback starts only when the URL observer
                    // fires.
                    playerGlue.setSubtitle(episode.getTitle());
                    viewModel.loadUrl(
                            sharedPreferencesManager.getSid(),
                            episode.getId(),
                            sharedPreferencesManager.getCode());
                }
            }
        });

        viewModel.getUrl().observe(requireActivity(), new Observer<String>() {
            @Override
            public void onChanged(String url) {
                if (url != null) {
                    // Stopping first drops the previous episode's stream before the new media item
                    // is set and prepared.
                    player.stop();
                    player.setMediaItem(MediaItem.fromUri(url));
                    player.prepare();
                    player.play();
                    // The stored position is in seconds and ExoPlayer seeks in milliseconds. A
                    // bookmark at 95 seconds seeks to 95000 ms, and a freshly chosen episode seeks
                    // to 0.
                    player.seekTo(viewModel.getPosition() * 1000L);
                }
            }
        });
    }

    private void configureDagger() {
        ((App) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    private void setUpUI() {
        player = new SimpleExoPlayer.Builder(requireActivity()).build();
        // The adapter refreshes the glue's playback position every 500 ms.
        playerAdapter = new LeanbackPlayerAdapter(requireActivity(), player, 500);

        // The glue keeps the base action handling, adds bookmark saving, and chains episodes when
        // one finishes.
        playerGlue = new PlayerGlue(getActivity(), playerAdapter) {
            @Override
            public void onActionClicked(Action action) {
                super.onActionClicked(action);

                if (action instanceof PlayerBookmarkActionButton) {
                    // The position is captured in whole seconds when the button is pressed, not
                    // when the dialog is confirmed; for example, 125400 ms becomes 125.
                    int position = (int) Math.floor(playerGlue.getCurrentPosition() / 1000);

                    AlertDialog alertDialog = new AlertDialog.Builder(requireActivity())
                            .setMessage(R.string.add_bookmark_request)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Nothing is saved when no quality is known. The bookmark
                                    // takes the title and id of the current episode, so that
                                    // episode must already have been delivered to the episode
                                    // LiveData.
                                    if (viewModel.getQuality() != null) {
                                        dialog.dismiss();
                                        viewModel.saveBookmark(
                                                sharedPreferencesManager.getLoginInt(),
                                                viewModel.getMovie().getMovieId(),
                                                viewModel.getMovie().getPoster(),
                                                viewModel.getMovie().getName(),
                                                viewModel.getEpisodeTitle(),
                                                position,
                                                viewModel.getQuality(),
                                                viewModel.getEpisodeId(),
                                                new PlaybackFragmentViewModel.OnBookmarkCreated() {
                                                    @Override
                                                    public void onBookmarkCreated() {
                                                        // Runs on the main thread after the insert has
                                                        // completed.
                                                        Toast.makeText(requireActivity(), R.string.bookmark_added, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                }
            }

            @Override
            protected void onPlayCompleted() {
                super.onPlayCompleted();

                // Row 0 is the controls row, and row 1 exists only when the movie has more than
                // one video, so a single video closes the activity when it ends.
                ArrayObjectAdapter adapter = (ArrayObjectAdapter) PlaybackFragment.this.getAdapter();
                if (adapter.size() > 1) {
                    ListRow listRow = (ListRow) adapter.get(1);
                    ArrayObjectAdapter objectAdapter = (ArrayObjectAdapter) listRow.getAdapter();
                    // The row items were built from the videos list in the same order, so a row
                    // index is also an index into videos. With 3 episodes and index 1 playing,
                    // size is 2, so episode 2 starts from 0. When the last episode ends, or one
                    // that is not in the row, no next episode is posted.
                    int selectedIndex = objectAdapter.indexOf(viewModel.getEpisode().getValue());
                    int size = objectAdapter.size() - 1;
                    if (selectedIndex != -1 && selectedIndex != size) {
                        Movie.Video newSelection = viewModel.getVideos().get(selectedIndex + 1);
                        viewModel.setPosition(0);
                        viewModel.getEpisode().postValue(
                                new Episode(
                                        viewModel.getQuality(),
                                        newSelection.getTitle(),
                                        newSelection.getId()));
                    }
                } else {
                    requireActivity().finish();
                }
            }
        };

        // Attaches the glue to this fragment so its controls row and video surface are driven by
        // the player.
        playerGlue.setHost(new VideoSupportFragmentGlueHost(PlaybackFragment.this));
        playerGlue.setTitle(viewModel.getMovie().getName());

        playerGlue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
            @Override
            public void onPreparedStateChanged(PlaybackGlue glue) {
                // Reacts only when the glue becomes prepared, so the seek provider is attached
                // once a stream is ready.
                if (glue.isPrepared()) {
                    playerGlue.setSeekProvider(new PlaybackSeekDataProvider());
                }
            }
        });

        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        // Registering presenters by class lets one adapter hold both the glue's controls row and
        // ListRow rows.
        presenterSelector.addClassPresenter(playerGlue.getControlsRow().getClass(), playerGlue.getPlaybackRowPresenter());
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(presenterSelector);
        rowsAdapter.add(playerGlue.getControlsRow());
        presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());

        // The episode list is added only for more than one video; onPlayCompleted relies on this
        // to tell single videos apart.
        if (viewModel.getVideos().size() > 1) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new EpisodePresenter());

            for (Movie.Video video : viewModel.getVideos()) {
                // Each entry combines the launching episode's quality with the video's title and
                // id.
                listRowAdapter.add(new Episode(
                        viewModel.getQuality(),
                        video.getTitle(),
                        video.getId()));
            }

            HeaderItem header = new HeaderItem(getString(R.string.related_videos));
            ListRow listRow = new ListRow(header, listRowAdapter);
            rowsAdapter.add(listRow);
        }

        setAdapter(rowsAdapter);
        setOnItemViewClickedListener(this);

        getProgressBarManager().disableProgressBar();

        ((PlaybackActivity) requireActivity()).getKeyEventDispatcher().addCallback(
                new PlaybackActivity.KeyEventDispatcher.KeyEventCallback() {
                    @Override
                    public boolean dispatchEvent(KeyEvent event) {
                        // Only the key-up of rewind and fast-forward is consumed. Every other
                        // event, including the key-down of those keys, returns false.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_MEDIA_REWIND:
                                    playerGlue.rewind();
                                    return true;
                                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                                    playerGlue.fastForward();
                                    return true;
                            }
                        }

                        return false;
                    }
                }
        );
    }

    @Override
    protected void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Resizes the surface each time the player reports new video dimensions.
        setFullscreen(width, height);
    }

    /**
     * Scales the surface to the largest size that fits the screen while keeping the video's aspect
     * ratio.
     */
    public void setFullscreen(int width, int height) {
        SurfaceView surface = getSurfaceView();
        ViewGroup.LayoutParams params = surface.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();

        // Falls back to the video size for whatever display dimension could not be read
        int screenWidth = width, screenHeight;

        try {
            // From API 17 the real display metrics are used; older releases read the raw size
            // through reflected getRawWidth and getRawHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } else {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                screenWidth = (Integer) mGetRawW.invoke(display);
                screenHeight = (Integer) mGetRawH.invoke(display);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            screenHeight = height;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            screenHeight = height;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            screenHeight = height;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            screenHeight = height;
        }

        // Height-to-width ratio, tried first at full screen width. A 1280x720 video on a 1920x1080
        // screen gives 0.5625, so r is 1080 and the surface fills 1920x1080.
        float heightRatio = (float) height / width;

        int r = Math.round(screenWidth * heightRatio);

        if (r <= screenHeight) {
            params.width = screenWidth;
            params.height = r;
        } else {
            // At full width the video would be too tall, so the height is capped at the screen and
            // the width derived from it. For 640x480 on 1920x1080 the ratio is 0.75, r is 1440 and
            // exceeds 1080, so the surface becomes 1440x1080.
            int rw = Math.round(screenHeight / heightRatio);
            params.width = rw;
            params.height = screenHeight;
        }

        Log.wtf("test", "setVideoScreenSize() " +
                width + " x " + height + " to " +
                params.width + " x " + params.height);

        // Setting the params requests a new layout of the surface at the computed size.
        surface.setLayoutParams(params);
        surface.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second destroy harmless, and clearing the glue and adapter drops
        // their references to the released player.
        if (player != null) {
            player.release();
            player = null;
            playerGlue = null;
            playerAdapter = null;
        }
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only Episode items react. The position resets to 0, and the posted episode passes
        // through the episode and URL observers to start playback.
        if (item instanceof Episode) {
            Episode episode = (Episode) item;
            viewModel.setPosition(0);
            viewModel.getEpisode().postValue(episode);
        }
    }
}
