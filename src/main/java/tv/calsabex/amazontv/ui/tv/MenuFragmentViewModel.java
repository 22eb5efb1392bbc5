/*
 * Backs the TV menu screen. It holds LiveData for channels, the shown day and its text form, the
 * stream URL, the program and errors, and runs the GetStreamUrl, GetEpg, GetChannels and
 * GetChannel use cases through UseCaseHandler. Results are published with postValue, so the
 * callbacks may arrive on any thread. Groups, favorites, the EPG wipe and group names go straight
 * to database DAOs on the calling thread. dayRewind and dayForward only work after setCalendarDate
 * has delivered a value, and they keep the day within a window around today.
 */
package tv.calsabex.amazontv.ui.tv;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.dao.GroupDao;
import tv.calsabex.amazontv.domain.GetChannel;
import tv.calsabex.amazontv.domain.GetChannels;
import tv.calsabex.amazontv.domain.GetEpg;
import tv.calsabex.amazontv.domain.GetStreamUrl;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.FavoriteChannel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.TvDataSource;
import tv.calsabex.amazontv.source.TvLocalDataSource;
import tv.calsabex.amazontv.source.TvRemoteDataSource;
import tv.calsabex.amazontv.source.TvRepository;
import tv.calsabex.amazontv.ui.tv.vo.Program;
import tv.calsabex.amazontv.utils.DayGenerator;
import tv.calsabex.amazontv.utils.StreamUtils;
import tv.calsabex.amazontv.utils.TimeFormat;

public class MenuFragmentViewModel extends ViewModel implements TargetViewModel {
    /**
     * Filled by getStreamUrl on success.
     */
    public final MutableLiveData<String> url = new MutableLiveData<>();
    GroupDao groupDao;
    private final AppDatabase db;
    private final OnlineCalsaBexApi networkService;
    private final AppExecutors executors;
    /**
     * Set true when a stream-URL or EPG request starts and false in either callback; fetchChannels
     * and getChannelInfo leave it alone.
     */
    private boolean loading = false;

    public final MutableLiveData<List<Channel>> channels = new MutableLiveData<>();
    public final MutableLiveData<Calendar> calendarDate = new MutableLiveData<>();

    /**
     * Only exposed through getProgram; this class never writes it.
     */
    public final MutableLiveData<Program> program = new MutableLiveData<>();

    private int userProgress = 0;

    public final MutableLiveData<IError> error = new MutableLiveData<>();

    private final SharedPreferencesManager sharedPreferencesManager;

    /**
     * Recomputed on every calendarDate change; a null date maps to a null string.
     */
    public final LiveData<String> stringDate = Transformations.map(calendarDate, (calDate) -> {
        if(calDate != null) {
            return TimeFormat.format("dd / MM / yyyy", calDate.getTime());
        }
        return null;
    });

    @Inject
    public MenuFragmentViewModel(AppDatabase db, OnlineCalsaBexApi networkService, AppExecutors executors, SharedPreferencesManager sharedPreferencesManager) {
        this.db = db;
        this.networkService = networkService;
        this.executors = executors;
        this.sharedPreferencesManager = sharedPreferencesManager;
        // Cached for getGroupName; getGroups fetches the DAO from db again.
        groupDao = db.getGroupDao();
    }

    @Override
    public void saveBookmark(int ownerId, int channelId, String channelName, int start, int end, int position, String name, String description, int timeshift, String dayString, OnBookmarkCreated showToast) {
        // A new OnBookmarkSave is built for each call and given the executors, the database and
        // the showToast callback.
        OnBookmarkSave bookmarkSave = new OnBookmarkSave(executors, db);
        bookmarkSave.saveBookmark(ownerId, channelId, channelName, start, end, position, name, description, timeshift, dayString, showToast);
    }

    private int getNow() {
        Date date = new Date();
        return (int) (date.getTime() / 1000);
    }

    /**
     * True when start is more than 14 days (1,209,600 s) before now. With now at 2,000,000 the
     * cutoff is 790,400, so a start of 790,000 is expired. The subtraction is done in int and the
     * result is then widened to long milliseconds.
     */
    public boolean isExpired(int start) {
        Date date = new Date(start * 1000L);
        long dt = (getNow() - (60 * 60 * 24 * 14)) * 1000L;
        return dt > date.getTime();
    }

    public boolean isComing(int start) {
        return start > getNow();
    }

    /**
     * Keeps groups with at least one visible channel. Channels with protect 0 always count;
     * protect 1 counts only when allowed; any other value never counts. One channel query runs per
     * group on the calling thread.
     */
    public List<Group> getGroups(boolean canDisplayProtectedChannels) {
        return StreamUtils.filter(new ArrayList<>(db.getGroupDao().getAll()),
            (group) -> {
                List<Channel> channels = db.getChannelDao().getChannelsByGroupId(group.groupId);
                List<Channel> channels2 = StreamUtils.filter(channels, (channel) -> channel.protect == 0 || canDisplayProtectedChannels && channel.protect == 1);
                return channels2.size() > 0;
            }
        );
    }

    @Override
    public void getStreamUrl(String sid, int channelId, int start, int code) {
        this.loading = true;
        GetStreamUrl.RequestValues requestValues = new GetStreamUrl.RequestValues(sid, channelId, start, code);
        UseCaseHandler.getInstance().execute(new GetStreamUrl(new TvRemoteDataSource(networkService, db)), requestValues, new UseCase.UseCaseCallback<GetStreamUrl.ResponseValue>() {
            @Override
            public void onSuccess(GetStreamUrl.ResponseValue responseValue) {
                MenuFragmentViewModel.this.loading = false;
                MenuFragmentViewModel.this.url.postValue(responseValue.url);
            }

            @Override
            public void onError(Object t) {
                MenuFragmentViewModel.this.loading = false;
                // The failure object is cast to IError, so a use case must report errors of that
                // type; the same cast appears in every error callback here.
                MenuFragmentViewModel.this.error.postValue((IError) t);
            }
        });
    }

    public MutableLiveData<String> getUrl() {
        return url;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void fetchEPG(String sid, int channelId, String date, TvDataSource.GetEpgCallback callback) {
        loading = true;
        // When the preferences say the EPG cache has expired, all stored EPG rows are deleted
        // synchronously before the repository request is made.
        if(this.sharedPreferencesManager.isEpgCacheExpired()) {
            this.db.getEpgDao().deleteAll();
        }
        GetEpg.RequestValues requestValues = new GetEpg.RequestValues(sid, channelId, date);
        UseCaseHandler.getInstance().execute(new GetEpg(this.sharedPreferencesManager, new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(networkService, db))), requestValues, new UseCase.UseCaseCallback<GetEpg.ResponseValue>() {
            @Override
            public void onSuccess(GetEpg.ResponseValue response) {
                // On success the callback runs before loading is cleared; on error, loading is
                // cleared, the error is posted, and only then is the callback told.
                callback.onSuccess(response.items);
                loading = false;
            }

            @Override
            public void onError(Object t) {
                loading = false;
                error.postValue((IError) t);
                callback.onError(t);
            }
        });
    }

    public void fetchChannels(String sid, int groupId, boolean canDisplayProtectedChannels) {
        // On the first load and from the cache the list is filtered by groupId and, unless
        // allowed, by protection.
        StreamUtils.BooleanStreamFunction<Channel> shown =
                obj -> obj.groupId == groupId && (canDisplayProtectedChannels || obj.getProtect() != 1);
        // Channels are loaded once into the ChannelsCache singleton, with 0 in place of groupId in
        // the request. After that, every call filters the cache without a network request. After a
        // failed load the cache stays empty, so the next call requests the channels again.
        if(ChannelsCache.getInstance().isEmpty()) {
            GetChannels.RequestValues requestValues = new GetChannels.RequestValues(sid, 0);
            UseCaseHandler.getInstance()
                    .execute(
                            new GetChannels(
                                    new TvRepository(
                                            new TvLocalDataSource(db), new TvRemoteDataSource(networkService, db))),
                            requestValues, new UseCase.UseCaseCallback<GetChannels.ResponseValue>() {
                                @Override
                                public void onSuccess(GetChannels.ResponseValue response) {
                                    ChannelsCache.getInstance().add(response.channels);
                                    channels.postValue(StreamUtils.filter(response.channels, shown));
                                }

                                @Override
                                public void onError(Object t) {
                                    error.postValue((IError) t);
                                }
                            }
                    );
        } else {
            channels.postValue(ChannelsCache.getInstance().filter(shown));
        }
    }

    public Map<Integer, Object> getFavoriteChannelIds(int ownerId) {
        Map<Integer, Object> map = new HashMap<>();
        // The map is used as a set of channel ids; the values are all null and repeated ids
        // collapse into one key.
        for (Channel item: this.db.getFavoriteChannelDao().getFavoriteChannelsByOwnerId(ownerId)) {
            map.put(item.getChannelId(), null);
        }
        return map;
    }

    public void addFavorite(int ownerId, int channelId) {
        FavoriteChannel item = new FavoriteChannel();
        item.setOwnerId(ownerId);
        item.setChannelId(channelId);
        db.getFavoriteChannelDao().insert(item);
    }

    public void deleteFavorite(int ownerId, int channelId) {
        db.getFavoriteChannelDao().deleteByOwnerIdAndChannelId(ownerId, channelId);
    }

    public void setCalendarDate(Calendar calDate) {
        // postValue is asynchronous, so reading calendarDate.getValue() straight afterwards can
        // still return the old day.
        calendarDate.postValue(calDate);
    }

    public MutableLiveData<Program> getProgram() {
        return this.program;
    }

    public void dayRewind() {
        // Throws if no day has been posted yet. The clone is changed and posted, so the current
        // value is never mutated.
        Calendar calDate = (Calendar) Objects.requireNonNull(this.calendarDate.getValue()).clone();
        Calendar dayUTC = DayGenerator.getStartOfDateUTC(calDate);
        Calendar todayUTC = DayGenerator.getTodayUTC();
        int between = DayGenerator.daysBetween(dayUTC, todayUTC);
        // Moves back only while daysBetween(day, today) is above -14; dayForward moves ahead only
        // while it is below 5.
        if (between > -14) {
            Log.wtf("test", "MFVM dayRewind() between now = " + between);
            calDate.add(Calendar.DATE, -1);
            this.calendarDate.postValue(calDate);
        }
    }

    public void dayForward() {
        Calendar calDate = (Calendar) Objects.requireNonNull(this.calendarDate.getValue()).clone();
        Calendar dayUTC = DayGenerator.getStartOfDateUTC(calDate);
        Calendar todayUTC = DayGenerator.getTodayUTC();
        int between = DayGenerator.daysBetween(dayUTC, todayUTC);
        if (between < 5) {
            Log.wtf("test", "MFVM dayForward() between now = " + between);
            calDate.add(Calendar.DATE, 1);
            this.calendarDate.postValue(calDate);
        }
    }

    public void getChannelInfo(String sid, int channelId, TvDataSource.GetChannelCallback getChannelCallback) {
        GetChannel.RequestValues requestValues = new GetChannel.RequestValues(sid, channelId);
        UseCaseHandler.getInstance()
                .execute(
                        new GetChannel(new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(networkService, db))), requestValues,
                        new UseCase.UseCaseCallback<GetChannel.ResponseValue>() {
                            @Override
                            public void onSuccess(GetChannel.ResponseValue responseValue) {
                                getChannelCallback.onSuccess(responseValue.channel);
                            }

                            @Override
                            public void onError(Object t) {
                                // On failure only the error LiveData is updated;
                                // getChannelCallback is not called.
                                error.postValue((IError) t);
                            }
                        }
                );
    }

    public LiveData<String> getStringDate() {
        return stringDate;
    }

    public int getUserProgress() {
        return userProgress;
    }

    public void setUserProgress(int userProgress) {
        this.userProgress = userProgress;
    }

    public String getGroupName(int groupId) {
        // Queries on the calling thread; returns null when no group has this id.
        Group group = groupDao.getGroupByGroupId(groupId);
        if(group != null) {
            return group.name;
        }
        return null;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }
}
