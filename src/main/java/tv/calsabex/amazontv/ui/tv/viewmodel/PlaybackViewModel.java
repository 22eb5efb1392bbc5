/*
 * Holds the state of a TV playback screen that its views share: an ExoPlayer fed with an HLS
 * stream, the archive video being watched, its seek position and rewind offset, the selected group
 * and channel indexes, and three panel adapters for groups, channels and guide entries. Channel
 * zapping walks the channel adapter's list and crosses into neighbouring groups by loading their
 * channels from the database, then posts the updated Video for observers to react to. Guide data
 * flows from a GetEpgRequest set by the UI, through a switchMap over the repository, into a
 * GetEpgResponse. setPlayer must come before the player controls, and the adapters arrive by field
 * injection after construction.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.entity.Channels;
import tv.calsabex.amazontv.data.api.entity.StreamUrl;
import tv.calsabex.amazontv.data.entity.Bookmark;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.entity.Guide;
import tv.calsabex.amazontv.data.entity.TVFavorite;
import tv.calsabex.amazontv.data.entity.TVGroup;
import tv.calsabex.amazontv.data.repository.BookmarkRepository;
import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.EpgRepository;
import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;
import tv.calsabex.amazontv.ui.tv.adapter.Panel1RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.adapter.Panel2RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.adapter.Panel3RecyclerAdapter;
import tv.calsabex.amazontv.ui.tv.utils.Focusable;
import tv.calsabex.amazontv.ui.tv.valueobject.Video;

/**
 * Under the Singleton scope one instance serves each injecting component, so the selection indexes
 * and LiveData below are seen by every screen that injects it.
 */
@Singleton
public class PlaybackViewModel extends ViewModel {
    private static final String TAG = PlaybackViewModel.class.getSimpleName();

    /**
     * Gates the guide-loading debug logs inside the epg switchMap.
     */
    private static final boolean D = true;

    /**
     * Indexes for setPanelFocused; they match the order of the adapters in its focus array:
     * groups, channels, then guide entries.
     */
    public static final int PANEL1 = 0;
    public static final int PANEL2 = 1;
    public static final int PANEL3 = 2;

    /**
     * Null until setPlayer and again after releasePlayer; the play controls check for null, while
     * isPlayerReady needs a player already set.
     */
    private SimpleExoPlayer player;
    /**
     * Last URL given to preparePlayer, kept even when no player was there to prepare.
     */
    private String url;

    private final MutableLiveData<Video> video = new MutableLiveData<>();
    /**
     * Playback position in the archive video, kept within 0..duration by seek; it starts at 0 so
     * seek and getCurrentPosition can unbox it.
     */
    private final MutableLiveData<Integer> position = new MutableLiveData<>(0);
    /**
     * Running sum of every offset seek applies after clamping; it has no bounds of its own.
     */
    private final MutableLiveData<Integer> rewind = new MutableLiveData<>(0);
    /**
     * Starts with a set null value, so an observer receives null on first observe, while
     * panelFocused and dayOffset, having no value, deliver nothing until posted.
     */
    private final MutableLiveData<Integer> scrollX = new MutableLiveData<Integer>(null);
    /**
     * -1 means no selection, and clear resets both indexes to -1.
     */
    private int selectedTvGroupPosition = -1;
    private int selectedChannelPosition = -1;
    private MutableLiveData<Integer> panelFocused = new MutableLiveData<>();
    private MutableLiveData<Integer> dayOffset = new MutableLiveData<>();
    private boolean touchProgress = false;
    private boolean loading = false;

    /**
     * Set by field injection after the constructor returns, so the adapters are null inside it;
     * clear, setPanelFocused, createBookmark and channel zapping all need them set.
     */
    @Inject
    Panel1RecyclerAdapter panel1RecyclerAdapter;

    @Inject
    Panel2RecyclerAdapter panel2RecyclerAdapter;

    @Inject
    Panel3RecyclerAdapter panel3RecyclerAdapter;

    private final TvGroupRepository tvGroupRepository;
    private final ChannelRepository channelRepository;
    private final EpgRepository epgRepository;
    private final BookmarkRepository bookmarkRepository;
    private final TvFavoriteRepository tvFavoriteRepository;

    @Inject
    public PlaybackViewModel(EpgRepository epgRepository, TvGroupRepository tvGroupRepository, ChannelRepository channelRepository, BookmarkRepository bookmarkRepository, TvFavoriteRepository tvFavoriteRepository) {
        this.epgRepository = epgRepository;
        this.tvGroupRepository = tvGroupRepository;
        this.channelRepository = channelRepository;
        this.bookmarkRepository = bookmarkRepository;
        this.tvFavoriteRepository = tvFavoriteRepository;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public boolean isPlayerReady() {
        return player.getPlaybackState() == Player.STATE_READY;
    }

    /**
     * Builds an HLS media source over a default data source with a fixed user agent and prepares
     * the current player with it; without a player only the URL is stored. Any failure while
     * parsing or creating the source is printed and swallowed, leaving the player as it was.
     */
    public void preparePlayer(Context context, String url) {
        this.url = url;

        try {
            String userAgent = "Vidora Android TV App/2.6.14";
            DataSource.Factory dataSourceFactory =
                    new DefaultDataSourceFactory(context, userAgent);

            Uri uri = Uri.parse(url);

            MediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            if (player != null) {
                player.prepare(mediaSource);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        // True only when a player exists, is ready, and is set to play when ready; a ready but
        // paused player gives false.
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    /**
     * Acts only on archive videos, those with a non-zero start; seek clamps the jump, and the new
     * position is copied into the Video and posted so observers of video see it.
     */
    public void rewind(int seconds) {
        Video v = video.getValue();
        if (v != null && v.getStart() != 0) {
            seek(seconds * -1);
            // seek uses setValue, so the clamped position can already be read here.
            int pos = position.getValue();
            v.setPosition(pos);
            video.postValue(v);
        }
    }

    public void fastForward(int seconds) {
        Video v = video.getValue();
        if (v != null && v.getStart() != 0) {
            // Math.abs makes the jump go forward whatever the sign of seconds.
            seek(Math.abs(seconds));
            int pos = position.getValue();
            v.setPosition(pos);
            video.postValue(v);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Nulling the field turns later calls of this method and of the play controls into no-ops
     * until setPlayer supplies a new player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            Log.d(TAG, "player released");
        }
    }

    /**
     * Clamps the offset so position stays within 0..duration, then adds the same clamped offset to
     * both position and rewind. With position 10 and offset -30, the offset becomes -10, giving
     * position 0 and rewind lowered by 10. With position 100, duration 120 and offset 30, it
     * becomes 20, giving position 120. It uses setValue, so it must run on the main thread, and it
     * does nothing without a video.
     */
    public void seek(int offset) {
        Video video = this.video.getValue();

        if (video != null) {
            int pos = position.getValue();
            int rew = rewind.getValue();

            if (offset < 0 && pos + offset < 0) {
                offset = pos * -1;
            }
            else if (offset > 0 && pos + offset > video.getDuration()) {
                offset = video.getDuration() - pos;
            }

            pos = pos + offset;
            rew = rew + offset;

            position.setValue(pos);
            rewind.setValue(rew);
        }
    }

    public int getSelectedTvGroupPosition() {
        return selectedTvGroupPosition;
    }

    public void setSelectedTvGroupPosition(int pos) {
        this.selectedTvGroupPosition = pos;
    }

    public int getSelectedChannelPosition() {
        return selectedChannelPosition;
    }

    public void setSelectedChannelPosition(int selectedChannelPosition) {
        this.selectedChannelPosition = selectedChannelPosition;
    }

    public Bookmark getBookmarkByChannelIdAndGuideStart(int channelId, int guideStart) {
        return bookmarkRepository.getByChannelIdAndGuideStart(channelId, guideStart);
    }

    /**
     * Moves to the next index in the channel list, and past its end into the next group, wrapping
     * from the last group to index 1 rather than 0. Each move posts the video with the new channel
     * and, on a group change, the new group id. With channel index -1 it steps to index 0.
     */
    public void prevChannel() {
        Video video = this.video.getValue();

        if (video == null) {
            return;
        }

        if (selectedChannelPosition < panel2RecyclerAdapter.getItemCount() - 1) {
            ++selectedChannelPosition;
            Channel channel = panel2RecyclerAdapter.getItem(selectedChannelPosition);
            video.setChannelId(channel.getChannelId());
            this.video.postValue(video);
        } else {
            if (selectedTvGroupPosition < panel1RecyclerAdapter.getItemCount() - 1) {
                selectedTvGroupPosition++;
            } else {
                selectedTvGroupPosition = 1;
            }

            TVGroup tvGroup = panel1RecyclerAdapter.getItem(selectedTvGroupPosition);
            // Reads the database synchronously on the calling thread. An empty group is not
            // entered; the next call moves on to the following group.
            List<Channel> channels = getChannelsByGroupIdFromDb(tvGroup.getGroupId());
            if (channels.isEmpty()) {
                return;
            }
            panel2RecyclerAdapter.setItems(channels);
            selectedChannelPosition = 0;
            Channel channel = channels.get(selectedChannelPosition);
            video.setTvGroupId(tvGroup.getGroupId());
            video.setChannelId(channel.getChannelId());

            this.video.postValue(video);
        }
    }

    /**
     * Moves to lower channel indexes and resets the position to 0. At channel 0 it enters the
     * previous group, stopping at group index 1 and never wrapping. It does nothing while the
     * channel index is -1.
     */
    public void nextChannel() {
        Video video = this.video.getValue();

        if (video == null) {
            return;
        }

        if (selectedChannelPosition > 0) {
            --selectedChannelPosition;
            Channel channel = panel2RecyclerAdapter.getItem(selectedChannelPosition);
            video.setChannelId(channel.getChannelId());
            video.setPosition(0);
            this.video.postValue(video);
        } else if (selectedChannelPosition == 0) {
            // PANEL2 equals 1 and is compared here as a group index, so group 0 is never entered
            // from this branch.
            if (selectedTvGroupPosition > PANEL2) {
                --selectedTvGroupPosition;
                TVGroup tvGroup = panel1RecyclerAdapter.getItem(selectedTvGroupPosition);
                List<Channel> channels = getChannelsByGroupIdFromDb(tvGroup.getGroupId());
                if (channels.isEmpty()) {
                    return;
                }
                panel2RecyclerAdapter.setItems(channels);
                // Enters the previous group at its last channel.
                selectedChannelPosition = channels.size() - 1;
                Channel channel = panel2RecyclerAdapter.getItem(selectedChannelPosition);
                video.setTvGroupId(tvGroup.getGroupId());
                video.setChannelId(channel.getChannelId());
                video.setPosition(0);

                this.video.postValue(video);
            }
        }
    }

    public List<TVGroup> getTvGroupsFromDb() {
        return tvGroupRepository.getAllFromDb();
    }

    /**
     * Drops groups whose name equals the fixed word, ignoring case, from the list the repository
     * returned, and returns that same list.
     */
    public List<TVGroup> getVisibleTvGroupsFromDb() {
        List<TVGroup> tvGroups = getTvGroupsFromDb();
        for (int i = 0; i < tvGroups.size(); ++i) {
            if (tvGroups.get(i).getName().equalsIgnoreCase("erotyka")) {
                tvGroups.remove(i);
            }
        }
        return tvGroups;
    }

    public List<Channel> getChannelsFromDb() {
        return channelRepository.getAllFromDb();
    }

    public List<Channel> getChannelsByGroupIdFromDb(int groupId) {
        return channelRepository.getChannelsByGroupIdFromDb(groupId);
    }

    public List<Channel> getVisibleChannelsByGroupIdFromDb(int groupId) {
        return channelRepository.getVisibleChannelsByGroupIdFromDb(groupId);
    }

    public TVFavorite getFavoriteByChannelId(int channelId) {
        return tvFavoriteRepository.getByChannelId(channelId);
    }

    public void remFav(int channelId) {
        tvFavoriteRepository.deleteByChannelId(channelId);
    }

    /**
     * The favorite holds only the channel id and is inserted through the repository.
     */
    public void addFav(int channelId) {
        TVFavorite favorite = new TVFavorite();
        favorite.channelId = channelId;

        tvFavoriteRepository.insert(favorite);
    }

    public LiveData<Resource<StreamUrl>> getStreamUrl(String sid, int channelId, int start, int parentCode) {
        return channelRepository.getStreamUrl(sid, channelId, start, parentCode);
    }

    public MutableLiveData<Integer> getPosition() {
        return position;
    }

    public int getCurrentPosition() {
        return position.getValue();
    }

    /**
     * postValue applies later on the main thread, so getCurrentPosition called right after may
     * still return the old value.
     */
    public void setPosition(int position) {
        this.position.postValue(position);
    }

    public MutableLiveData<Integer> getRewind() {
        return rewind;
    }

    public void setRewind(int rewind) {
        this.rewind.postValue(rewind);
    }

    public Panel1RecyclerAdapter getPanel1RecyclerAdapter() {
        return panel1RecyclerAdapter;
    }

    public Panel2RecyclerAdapter getPanel2RecyclerAdapter() {
        return panel2RecyclerAdapter;
    }

    public Panel3RecyclerAdapter getPanel3RecyclerAdapter() {
        return panel3RecyclerAdapter;
    }

    public MutableLiveData<Integer> getScrollX() {
        return scrollX;
    }

    public void setScrollX(int pos) {
        scrollX.postValue(pos);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        clear();
    }

    /**
     * Also runs from onCleared. The null video is posted, so video.getValue may still hold the old
     * video right after this returns.
     */
    public void clear() {
        setVideo(null);
        selectedTvGroupPosition = -1;
        selectedChannelPosition = -1;
        panel3RecyclerAdapter.clear();
        Log.d(TAG, "cleared!!!");
    }

    /**
     * Saves the current position for the guide entry selected in the third panel, keyed by that
     * panel's channel id and guide start. A new bookmark takes its name and group from the channel
     * at selectedChannelPosition in the channel list, its guide fields from the third panel, and
     * login as its owner; an existing one only has its position updated. Returns early when the
     * third panel reports -1 as its channel id.
     */
    public void createBookmark(int login) {
        if (panel3RecyclerAdapter.getSelectedChannelId() == -1) {
            return;
        }

        Channel channel = panel2RecyclerAdapter.getItem(selectedChannelPosition);

        Bookmark bookmark = getBookmarkByChannelIdAndGuideStart(panel3RecyclerAdapter.getSelectedChannelId(), panel3RecyclerAdapter.getEpgStart());
        int pos = getCurrentPosition();

        if (bookmark == null) {
            bookmark = new Bookmark();
            bookmark.setVideoId(channel.getChannelId());
            bookmark.setGroupId(channel.getTvGroupId());
            bookmark.setName(channel.getName());
            bookmark.setGuideName(panel3RecyclerAdapter.getEpgName());
            bookmark.setGuideDescription(panel3RecyclerAdapter.getEpgDescription());
            bookmark.setGuideStart(panel3RecyclerAdapter.getEpgStart());
            bookmark.setGuideEnd(panel3RecyclerAdapter.getEpgEnd());
            bookmark.setPosition(pos);
            bookmark.setOwnerId(login);
            bookmarkRepository.insert(bookmark);
        } else {
            bookmark.setPosition(pos);
            bookmarkRepository.update(bookmark);
        }
    }

    public MutableLiveData<Video> getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video.postValue(video);
    }

    public MutableLiveData<Integer> getPanelFocused() {
        return panelFocused;
    }

    /**
     * Gives focus to the one adapter whose index equals panel, in PANEL1..PANEL3 order, and clears
     * it on the others; a value outside 0..2 unfocuses all three. The index itself is then posted.
     */
    public void setPanelFocused(int panel) {
        Focusable[] focusables = new Focusable[] {getPanel1RecyclerAdapter(), getPanel2RecyclerAdapter(), getPanel3RecyclerAdapter()};

        for (int i = 0; i < focusables.length; ++i) {
            focusables[i].setHasFocus(i == panel);
        }

        this.panelFocused.postValue(panel);
    }

    public MutableLiveData<Integer> getDayOffset() {
        return dayOffset;
    }

    public void setDayOffset(int offset) {
        this.dayOffset.postValue(offset);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean getLoading() {
        return loading;
    }

    public boolean isTouchProgress() {
        return touchProgress;
    }

    public void setTouchProgress(boolean touchProgress) {
        this.touchProgress = touchProgress;
    }

    /**
     * A video counts as archive when its start is non-zero; getDuration returns 0 for a live or
     * absent video.
     */
    public boolean isArch() {
        return video.getValue() != null && video.getValue().getStart() != 0;
    }

    public int getDuration() {
        return isArch() ? video.getValue().getDuration() : 0;
    }

    /**
     * Wraps the repository result so only successful loads reach observers; loading and error
     * states are just logged and emit nothing. Each call returns a new mediator, which observes
     * the repository source only while it has active observers.
     */
    public LiveData<Channels.Group.Channel> getChannelInfo(String sid, int channelId) {
        LiveData<Resource<Channels.Group.Channel>> resource = channelRepository.getChannelInfo(sid, channelId);

        MediatorLiveData<Channels.Group.Channel> mediator = new MediatorLiveData<>();

        mediator.addSource(resource, new Observer<Resource<Channels.Group.Channel>>() {
            @Override
            public void onChanged(Resource<Channels.Group.Channel> result) {
                if (result instanceof Resource.Loading) {
                    Log.d(TAG, "loading");
                } else if (result instanceof Resource.Error) {
                    Log.d(TAG, "error");
                } else if (result instanceof Resource.Success) {
                    Channels.Group.Channel channel = ((Resource.Success<Channels.Group.Channel>) result).getData();
                    mediator.postValue(channel);
                }
            }
        });

        return mediator;
    }

    /**
     * Declared above epg because field initializers run in textual order, and moving it below
     * would hand switchMap a null source.
     */
    private MutableLiveData<GetEpgRequest> getEpgRequest = new MutableLiveData<>();

    public MutableLiveData<GetEpgRequest> getEpgRequest() {
        return getEpgRequest;
    }

    public void setGetEpgRequest(GetEpgRequest getEpgRequest) {
        this.getEpgRequest.postValue(getEpgRequest);
    }

    /**
     * Each new request swaps in a fresh repository source and drops the previous one, so results
     * of an outdated request stop arriving once a newer one is set. A response pairs the guide
     * list with the request that produced it, so observers can check which channel and day it
     * belongs to.
     */
    private LiveData<GetEpgResponse> epg = Transformations.switchMap(getEpgRequest, new Function<GetEpgRequest, LiveData<GetEpgResponse>>() {
        @Override
        public LiveData<GetEpgResponse> apply(final GetEpgRequest input) {
            if (D) {
                Log.d(TAG, "get epg request received");
            }
            LiveData<Resource<List<Guide>>> resource = epgRepository.getEpg_(input.getSid(), input.getChannelId(), input.getDay());

            MediatorLiveData<GetEpgResponse> mediator = new MediatorLiveData<>();

            mediator.addSource(resource, new Observer<Resource<List<Guide>>>() {
                @Override
                public void onChanged(Resource<List<Guide>> guides) {
                    if (guides instanceof Resource.Loading) {
                        if (D) {
                            Log.d(TAG, "epg loading");
                        }
                    } else if (guides instanceof Resource.Error) {
                        if (D) {
                            Log.d(TAG, "epg error");
                        }
                    } else if (guides instanceof Resource.Success) {
                        if (D) {
                            Log.d(TAG, "epg received");
                        }
                        List<Guide> data = ((Resource.Success<List<Guide>>) guides).getData();

                        mediator.postValue(new GetEpgResponse(input, data));
                    }
                }
            });

            return mediator;
        }
    });

    public LiveData<GetEpgResponse> getEpg() {
        return epg;
    }

    /**
     * Immutable query for guide data; the switchMap passes sid, channelId and day to the
     * repository, while dayOffset is only carried along into the response.
     */
    public static class GetEpgRequest {
        private final String sid;
        private final int channelId;
        private final String day;
        private final int dayOffset;

        public GetEpgRequest(String sid, int channelId, String day, int dayOffset) {
            this.sid = sid;
            this.channelId = channelId;
            this.day = day;
            this.dayOffset = dayOffset;
        }

        public String getSid() {
            return sid;
        }

        public int getChannelId() {
            return channelId;
        }

        public String getDay() {
            return day;
        }

        public int getDayOffset() {
            return dayOffset;
        }
    }

    public static class GetEpgResponse {
        private final GetEpgRequest request;
        private final List<Guide> epg;

        public GetEpgResponse(GetEpgRequest request, List<Guide> epg) {
            this.request = request;
            this.epg = epg;
        }

        public GetEpgRequest getRequest() {
            return request;
        }

        public List<Guide> getEpg() {
            return epg;
        }
    }
}
