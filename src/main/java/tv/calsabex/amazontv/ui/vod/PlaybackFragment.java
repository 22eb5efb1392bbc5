/*
 * Plays one video or serial episode with ExoPlayer inside a Leanback video fragment, and for
 * episodes lists the other episodes in a row beneath the controls. onCreate injects dependencies,
 * builds the player and glue, reads the intent extras, and asks the view model for a stream URL;
 * when the URL arrives the glue is titled and play() prepares an extractor source. For episodes it
 * also loads the movie's videos into rowAdapter and tracks the playing index in
 * currentEpisodePosition. It moves to another episode when playback completes or a row item is
 * clicked. Leaving the screen releases the player and finishes the activity.
 */
package tv.calsabex.amazontv.ui.vod;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.data.api.entity.Movie;
import tv.calsabex.amazontv.data.api.entity.StreamUrl;
import tv.calsabex.amazontv.data.entity.Bookmark;
import tv.calsabex.amazontv.player.ControlsRowActions;
import tv.calsabex.amazontv.player.VideoPlayerGlue;
import tv.calsabex.amazontv.ui.vod.presenter.SerialEpisodePresenter;
import tv.calsabex.amazontv.ui.vod.valueobject.SerialEpisode;
import tv.calsabex.amazontv.ui.vod.viewmodel.PlaybackViewModel;
import tv.calsabex.amazontv.utils.PlaybackSurfaceUtils;

public class PlaybackFragment extends VideoSupportFragment implements OnItemViewClickedListener {
    private static final boolean D = true;
    /**
     * Passed to LeanbackPlayerAdapter as its update period in milliseconds; 16 ms gives about 60
     * progress updates per second.
     */
    private static final int UPDATE_DELAY = 16;
    private static final String TAG = "PlaybackFragment";

    /**
     * Obtained with the host activity as owner, so any other component of that activity asking for
     * PlaybackViewModel gets the same instance.
     */
    PlaybackViewModel viewModel;
    @Inject ViewModelProvider.Factory viewModelProviderFactory;
    @Inject SharedPreferences sharedPreferences;
    @Inject SharedPreferencesManager sharedPreferencesManager;
    @Inject AppExecutors executors;

    /**
     * Holds SerialEpisode items for the related-episodes row; it is created only when an episodeId
     * is present and stays null for a plain movie.
     */
    private ArrayObjectAdapter rowAdapter;

    private SimpleExoPlayer player;
    private VideoPlayerGlue playerGlue;
    private LeanbackPlayerAdapter playerAdapter;

    /**
     * These fields are filled from the intent; episodeId, contentId and episodeTitle are rewritten
     * when another episode starts, so bookmarks saved later describe the episode that is actually
     * playing.
     */
    private int videoId;
    private String quality;
    private String name;
    private String videoDescription;
    private String videoPoster;
    private String episodeTitle;
    private int episodeId;
    private int contentId;
    /**
     * Start offset from the intent; only a value above 0 triggers a seek once the glue is first
     * prepared.
     */
    private int position = 0;
    /**
     * Index into rowAdapter of the episode now playing; it selects the next episode on completion
     * and lets clicks on the current one be ignored.
     */
    private int currentEpisodePosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the ViewModelProvider call and before setupPlayer, both of which read
        // injected fields.
        configureDagger();

        viewModel = new ViewModelProvider(requireActivity(), viewModelProviderFactory)
                .get(PlaybackViewModel.class);

        // Any error message from the view model is shown as a toast and then ends the activity.
        viewModel.getError().observe(
                getActivity(),
                message -> {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
        );

        // setupPlayer creates playerGlue here, before the observers and callbacks below that refer
        // to it.
        setupPlayer();
        setupEventListeners();

        // Missing int extras default to 0 and string extras to null; an episodeId of 0 means a
        // plain movie everywhere below.
        final Bundle args = getActivity().getIntent().getExtras();
        videoId = args.getInt("videoId", 0);
        quality = args.getString("quality", null);
        name = args.getString("name", null);
        episodeTitle = args.getString("episodeTitle", null);
        episodeId = args.getInt("episodeId", 0);
        contentId = args.getInt("contentId", 0);
        position = args.getInt("position", 0);
        currentEpisodePosition = args.getInt("currentEpisodePosition", 0);
        videoDescription = args.getString("videoDescription", null);
        videoPoster = args.getString("videoPoster", null);

        Log.d("test", "position : " + position);

        // An episode is fetched by its own id, a movie by videoId; for example videoId 12 with
        // episodeId 0 requests 12, while episodeId 57 requests 57.
        int finalVideoId = episodeId == 0 ? videoId : episodeId;

        final int protectCode = sharedPreferencesManager.getProtectCode();
        final String sid = sharedPreferencesManager.getSid();

        viewModel.getVideoUrl(sid, finalVideoId, protectCode).observe(
                getActivity(),
                new Observer<StreamUrl>() {
                    @Override
                    public void onChanged(StreamUrl result) {
                        // A null parsed URI closes the activity; otherwise titles are set, a
                        // one-shot prepare callback is registered and playback starts.
                        final Uri uri = result.getParsedUri();
                        if (uri == null) {
                            getActivity().finish();
                            return;
                        }
                        playerGlue.setTitle(name);
                        playerGlue.setSubtitle(episodeTitle);
                        // Registered before play() so it sees the prepare; it goes full screen,
                        // seeks to the start offset and then removes itself, so the seek happens
                        // only on the first prepare.
                        playerGlue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
                            @Override
                            public void onPreparedStateChanged(PlaybackGlue glue) {
                                if (glue.isPrepared()) {
                                    PlaybackSurfaceUtils.setFullScreen(getActivity(), getSurfaceView());

                                    if (position > 0) {
                                        playerGlue.seek(position);
                                    }

                                    playerGlue.removePlayerCallback(this);
                                }
                            }
                        });
                        play(uri);
                    }
                }
        );

        // Only episodes get the related-episodes row and auto-advance; setupRowAdapter must run
        // before setupRow, which wraps rowAdapter in the list row.
        if (episodeId != 0) {
            setupRowAdapter();
            setupRow();

            // The intent's currentEpisodePosition stays in use until this list arrives and the
            // search below finds the matching id.
            viewModel.getVideoDetails(sid, contentId).observe(getActivity(), videoDetails -> {
                if (videoDetails == null) return;
                Movie movie = videoDetails.getMovie();
                for (Movie.Video video : movie.getVideos()) {
                    // Keeps only videos whose format matches the requested quality, ignoring case.
                    // A null quality matches nothing.
                    if (quality != null && video.getFormat() != null && quality.toLowerCase().equals(video.getFormat().toLowerCase())) {
                        // Matches are appended in the order getVideos returns them, and that order
                        // decides which episode auto-advance plays next.
                        rowAdapter.add(new SerialEpisode(quality, video.getTitle(), video.getId(), video.getContentId()));
                    }
                }
                // Finds the index of the playing episode; for example, items with ids 55, 56 and
                // 57 and episodeId 57 give 2. If no id matches, the intent's value is kept.
                for (int i = 0; i < rowAdapter.size(); i++) {
                    SerialEpisode item = (SerialEpisode) rowAdapter.get(i);
                    if (item.getId() == episodeId) {
                        currentEpisodePosition = i;
                        break;
                    }
                }
                Log.d("test", "current episode position : " + currentEpisodePosition);
            });

            // When an episode ends and a later one exists, playback moves to index
            // currentEpisodePosition + 1, for example from 2 to 3 when the row holds at least 4
            // items; at the last item nothing happens.
            playerGlue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
                @Override
                public void onPlayCompleted(PlaybackGlue glue) {
                    super.onPlayCompleted(glue);

                    if (rowAdapter != null && currentEpisodePosition + 1 < rowAdapter.size() && getActivity() != null) {
                        SerialEpisode episode = (SerialEpisode) rowAdapter.get(currentEpisodePosition + 1);
                        currentEpisodePosition++;
                        playerGlue.setSubtitle(episode.getTitle());
                        viewModel.getVideoUrl(sid, episode.getId(), protectCode).observe(
                                getActivity(),
                                new Observer<StreamUrl>() {
                                    @Override
                                    public void onChanged(StreamUrl result) {
                                        final Uri uri = result.getParsedUri();
                                        if (uri == null) {
                                            getActivity().finish();
                                            return;
                                        }

                                        // episodeId, contentId and episodeTitle change only after
                                        // a usable URI arrives, so a bookmark saved in between
                                        // still describes the previous episode.
                                        episodeId = episode.getId();
                                        contentId = episode.getContentId();
                                        episodeTitle = episode.getTitle();

                                        play(uri);
                                    }
                                }
                        );
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupProgressBar();
    }

    /**
     * Needs the fragment's view, so it is called from onViewCreated; the spinner is centred over
     * the root view and handed to the progress bar manager, which shows and hides it.
     */
    private void setupProgressBar() {
        final ProgressBar progressBar = new ProgressBar(getActivity(),
                null,
                android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getActivity(),
                R.color.colorPrimary)));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        final ViewGroup view = (ViewGroup)getView();
        view.addView(progressBar, lp);
        getProgressBarManager().setProgressBarView(progressBar);
    }

    private void configureDagger() {
        ((App)getActivity().getApplication()).getAppComponent().inject(this);
    }

    /**
     * Builds the player with adaptive track selection driven by a bandwidth meter, wraps it in a
     * Leanback adapter and the glue, and hosts the glue in this fragment. The login read first is
     * kept for bookmarks the glue creates later.
     */
    private void setupPlayer() {
        final int login = sharedPreferencesManager.getLogin();

        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());

        player = ExoPlayerFactory.newSimpleInstance(
                getActivity(),
                new DefaultTrackSelector(videoTrackSelectionFactory)
        );

        // Playback starts as soon as a source is prepared, without a separate play call on the
        // player.
        player.setPlayWhenReady(true);

        playerAdapter = new LeanbackPlayerAdapter(getActivity(), player, UPDATE_DELAY);
        playerGlue = new VideoPlayerGlue(getActivity(), playerAdapter) {
            @Override
            public void onActionClicked(Action action) {
                super.onActionClicked(action);
                if (action instanceof ControlsRowActions.BookmarksAction) {
                    // The player reports milliseconds; dividing by 1000 stores whole seconds, so
                    // 95,400 ms becomes 95.
                    final int playerPosition = (int) (player.getCurrentPosition() / 1000);
                    Bookmark data;

                    // An episode bookmark is looked up by both ids and a movie bookmark by videoId
                    // alone; an existing bookmark only has its position updated.
                    if (episodeId != 0) {
                        data = viewModel.getBookmarkByVideoIdAndSerialEpisodeOrNullOnError(videoId, episodeId);
                    } else {
                        data = viewModel.getBookmarkByVideoId(videoId);
                    }

                    if (data != null) {
                        data.setPosition(playerPosition);
                        viewModel.updateBookmark(data);
                    } else {
                        // With no bookmark yet, a new one of type 1 is filled from the current
                        // fields, including episode fields that are 0 or null for a movie, and the
                        // login is set as owner.
                        data = new Bookmark();
                        data.setType(1);
                        data.setVideoId(videoId);
                        data.setName(name);
                        data.setDescription(videoDescription);
                        data.setQuality(quality);
                        data.setSerialEpisode(episodeId);
                        data.setContentId(contentId);
                        data.setGuideName(episodeTitle);
                        data.setPoster(videoPoster);
                        data.setPosition(playerPosition);
                        data.setOwnerId(login);
                        viewModel.insertBookmark(data);
                    }

                    // The same toast shows whether the bookmark was created or updated.
                    Toast.makeText(getActivity(), R.string.bookmark_added, Toast.LENGTH_SHORT).show();
                }
            }
        };

        playerGlue.setHost(new VideoSupportFragmentGlueHost(this));
        // This callback is never removed, so each time the glue becomes prepared it gets a fresh
        // seek data provider.
        playerGlue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
            @Override
            public void onPreparedStateChanged(PlaybackGlue glue) {
                if (glue.isPrepared()) {
                    playerGlue.setSeekProvider(new PlaybackSeekDataProvider());
                }
            }
        });
    }

    /**
     * Builds the fragment's rows: the glue's controls row first, then a ListRow wrapping
     * rowAdapter under the related-videos header. The presenter selector picks a presenter by row
     * class, and nothing is built once the glue is gone.
     */
    private void setupRow() {
        if (playerGlue != null) {
            ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
            presenterSelector.addClassPresenter(playerGlue.getControlsRow().getClass(),
                    playerGlue.getPlaybackRowPresenter());
            ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(presenterSelector);
            rowsAdapter.add(playerGlue.getControlsRow());

            presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());
            rowAdapter.notifyItemRangeChanged(0, rowAdapter.size());

            rowsAdapter.add(
                    new ListRow(
                            new HeaderItem(getString(R.string.related_videos)),
                            rowAdapter
                    )
            );

            setAdapter(rowsAdapter);
        }
    }

    private void setupRowAdapter() {
        rowAdapter = new ArrayObjectAdapter(new SerialEpisodePresenter());
    }

    /**
     * The key listener only logs and returns false, so every key event goes on to normal handling;
     * item clicks go to onItemClicked.
     */
    private void setupEventListeners() {
        setOnKeyInterceptListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.d(TAG, "key pressed");
                    if (isControlsOverlayVisible()) {
                        Log.d(TAG, "controls overlay visible!!!");
                    }
                }
                return false;
            }
        });

        setOnItemViewClickedListener(this);
    }

    /**
     * Toggles between play and pause, and does nothing once the player has been released.
     */
    public void playPause() {
        if (playerGlue != null) {
            if (playerGlue.isPlaying()) {
                playerGlue.pause();
            } else {
                playerGlue.play();
            }
        }
    }

    public boolean isPaused() {
        // Also true after release, since playerGlue is then null.
        return playerGlue != null && !playerGlue.isPlaying();
    }

    @Override
    protected void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Reapplies full-screen sizing whenever the video's dimensions change.
        PlaybackSurfaceUtils.setFullScreen(getActivity(), getSurfaceView());
    }

    /**
     * Prepares a new progressive source for the URI on the existing player, replacing any current
     * one, and does nothing after release; the glue starts playing once preparation completes.
     */
    private void play(Uri uri) {
        if (player != null) {
            String userAgent = Util.getUserAgent(getActivity(), "VideoPlayerGlue");
            player.prepare(new ExtractorMediaSource(uri,
                    new DefaultDataSourceFactory(getActivity(), userAgent),
                    new DefaultExtractorsFactory(), null, null)
            );
            playerGlue.playWhenPrepared();
        }
    }

    /**
     * Dropping the glue and adapter along with the player makes later calls to play, playPause and
     * onItemClicked see null and do nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            playerGlue = null;
            playerAdapter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Clicking an episode other than the current one pauses playback and fetches that episode's
     * URL; clicks on the playing episode are ignored. The index comes from the row's adapter, so
     * clicking the third item gives 2.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof SerialEpisode && playerGlue != null) {
            final int position = ((ArrayObjectAdapter) ((ListRow) row).getAdapter()).indexOf(item);

            if (position != currentEpisodePosition) {
                if (getActivity() == null) {
                    return;
                }

                playerGlue.pause();

                final SerialEpisode _item = (SerialEpisode) item;

                final int protectCode = sharedPreferencesManager.getProtectCode();
                final String sid = sharedPreferencesManager.getSid();

                viewModel.getVideoUrl(sid, _item.getId(), protectCode).observe(
                        getActivity(),
                        new Observer<StreamUrl>() {
                            @Override
                            public void onChanged(StreamUrl result) {
                                final Uri uri = result.getParsedUri();
                                if (uri == null) {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    return;
                                }

                                // The index and episode state change only once a usable URI is in
                                // hand; a null URI closes the activity instead.
                                currentEpisodePosition = position;

                                playerGlue.setSubtitle(_item.getTitle());
                                // This callback removes itself on the first prepare and goes full
                                // screen; no seek is issued for a clicked episode.
                                playerGlue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
                                    @Override
                                    public void onPreparedStateChanged(PlaybackGlue glue) {
                                        if (glue.isPrepared()) {
                                            playerGlue.removePlayerCallback(this);
                                            PlaybackSurfaceUtils.setFullScreen(getActivity(), getSurfaceView());

                                        }
                                    }
                                });

                                episodeId = _item.getId();
                                contentId = _item.getContentId();
                                episodeTitle = _item.getTitle();

                                play(uri);
                            }
                        }
                );
            }
        }
    }

    /**
     * Leaving the screen releases the player and finishes the host activity, so playback never
     * resumes in this instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();

        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
