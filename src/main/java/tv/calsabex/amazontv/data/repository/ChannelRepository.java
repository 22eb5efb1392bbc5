/*
 * Serves channel data in two ways: direct synchronous reads and deletes on the channel DAO, and
 * LiveData-wrapped network lookups built on NetworkBoundResource. The stream URL and channel-info
 * lookups store nothing in the database. Each call makes its own MutableLiveData and returns it
 * from loadFromDb. shouldFetch always requests the network, and saveCallResult posts the fetched
 * value into that same LiveData so its observers receive it. The requests use Retrofit's blocking
 * execute, which holds the calling thread until the response arrives. An IOException is turned
 * into an ApiErrorResponse with code 0 rather than being thrown.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.NetworkBoundResource;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.ApiErrorResponse;
import tv.calsabex.amazontv.data.api.ApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.entity.Channels;
import tv.calsabex.amazontv.data.api.entity.StreamUrl;
import tv.calsabex.amazontv.data.dao.ChannelDao;
import tv.calsabex.amazontv.data.entity.Channel;

public class ChannelRepository {
    private final ChannelDao channelDao;
    private final AppExecutors executors;
    private final CalsaBexOnlineService networkService;

    @Inject
    public ChannelRepository(AppDatabase db, CalsaBexOnlineService networkService, AppExecutors executors) {
        this.networkService = networkService;
        this.executors = executors;
        this.channelDao = db.channelDao();
    }

    public List<Channel> getAllFromDb() {
        return channelDao.getAll();
    }

    public List<Channel> getAllVisibleFromDb() {
        return channelDao.getAllVisible();
    }

    public Channel getChannelByChannelId(int channelId) {
        return channelDao.getByChannelId(channelId);
    }

    public List<Channel> getChannelsByGroupIdFromDb(int groupId) {
        return channelDao.getAllByGroupId(groupId);
    }

    public List<Channel> getVisibleChannelsByGroupIdFromDb(int groupId) {
        return channelDao.getAllVisibleByGroupIdFromDb(groupId);
    }

    public LiveData<Resource<StreamUrl>> getStreamUrl(final String sid, final int channelId, final int start, final int pcode) {
        // Starts as null and is returned from loadFromDb; it only gets a value when saveCallResult
        // posts the fetched URL.
        MutableLiveData<StreamUrl> result = new MutableLiveData<>(null);
        return new NetworkBoundResource<StreamUrl, StreamUrl>(executors) {
            @Override
            protected void saveCallResult(@NonNull StreamUrl streamUrl) {
                // postValue can be called from any thread, unlike setValue, which must run on the
                // main thread.
                result.postValue(streamUrl);
            }

            @Override
            protected boolean shouldFetch(@Nullable StreamUrl data) {
                // No stream URL is kept between calls, so there is never a cached value to reuse.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<StreamUrl> loadFromDb() {
                return result;
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<StreamUrl>> createCall() {
                try {
                    Call<StreamUrl> call;
                    // A start of 0 selects the overload without a start argument; for example,
                    // start = 5 instead sends 5 as a fourth argument after pcode.
                    if(start == 0) {
                        call = networkService.getCalsaBexApi().getStreamUrl(sid, channelId, pcode);
                    } else {
                        call = networkService.getCalsaBexApi().getStreamUrl(sid, channelId, pcode, start);
                    }
                    // Blocks until the HTTP response arrives; a connection failure throws
                    // IOException, which is caught below.
                    Response<StreamUrl> response =  call.execute();
                    return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Code 0 marks a failure with no HTTP status; the message comes from the
                    // exception and may be null.
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }

    /**
     * Deletes on the caller's thread, unlike BookmarkRepository's writes, which go through the
     * writer executor.
     */
    public void deleteAll() {
        channelDao.deleteAll();
    }

    public LiveData<Resource<Channels.Group.Channel>> getChannelInfo(String sid, int channelId) {
        // Starts as null; it stays null if the fetched list holds no channel with this id.
        final MutableLiveData<Channels.Group.Channel> result = new MutableLiveData<>(null);
        return new NetworkBoundResource<Channels.Group.Channel, Channels>(executors){
            @Override
            protected void saveCallResult(@NonNull Channels channels) {
                // Scans the groups in order and posts only the first channel whose id matches,
                // then returns. If none matches, nothing is posted.
                for (Channels.Group group: channels.getGroups()) {
                    for (Channels.Group.Channel channel : group.getChannels()) {
                        if (channel.getId() == channelId) {
                            result.postValue(channel);
                            return;
                        }
                    }
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable Channels.Group.Channel data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<Channels.Group.Channel> loadFromDb() {
                return result;
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<Channels>> createCall() {
                try {
                    // Only sid is sent, so the full channel list comes back and is filtered by
                    // channelId in saveCallResult.
                    Response<Channels> response = networkService.getCalsaBexApi().getChannels(sid).execute();
                    return new MutableLiveData<>(CalsaBexOnlineApiResponse.create(response));
                } catch (IOException e) {
                    e.printStackTrace();
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }
}
