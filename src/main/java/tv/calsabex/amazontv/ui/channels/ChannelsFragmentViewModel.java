/*
 * Loads channel data for the browse screen and publishes each result through LiveData fields that
 * the fragment observes. Channels and groups come from use cases run by the shared UseCaseHandler
 * over a newly built TvRepository, while favorites are read straight from the database. Failures
 * from either use case are posted to the error field. Results go out with postValue, so callbacks
 * may run off the main thread and observers still receive them on it.
 */
package tv.calsabex.amazontv.ui.channels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.domain.GetChannels;
import tv.calsabex.amazontv.domain.GetGroupsChannels;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.TvLocalDataSource;
import tv.calsabex.amazontv.source.TvRemoteDataSource;
import tv.calsabex.amazontv.source.TvRepository;
import tv.calsabex.amazontv.ui.tv.ChannelsCache;

public class ChannelsFragmentViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<IError> error = new MutableLiveData<>();
    public final MutableLiveData<List<Group>> groups = new MutableLiveData<>();
    public final MutableLiveData<List<Channel>> channels = new MutableLiveData<>();
    public final MutableLiveData<List<Channel>> favoriteChannels = new MutableLiveData<>();
    /**
     * db and api are kept to build a new repository, with local and remote sources, on each fetch;
     * db also serves the favorites query.
     */
    private final AppDatabase db;
    private final OnlineCalsaBexApi api;

    @Inject
    public ChannelsFragmentViewModel(AppDatabase db, OnlineCalsaBexApi onlineCalsaBexApi) {
        this.db = db;
        this.api = onlineCalsaBexApi;
    }

    public void fetchGroups(String sid) {
        Log.d("test", "fetch groups");
        GetGroupsChannels.RequestValues requestValues = new GetGroupsChannels.RequestValues(sid);
        UseCaseHandler.getInstance().execute(new GetGroupsChannels(new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(api, db))), requestValues, new UseCase.UseCaseCallback<GetGroupsChannels.ResponseValue>() {
            @Override
            public void onSuccess(GetGroupsChannels.ResponseValue response) {
                // Only the groups list is posted; the fragment reads the channels themselves from
                // ChannelsCache.
                List<Group> groups = response.groups;
                ChannelsFragmentViewModel.this.groups.postValue(groups);
            }

            @Override
            public void onError(Object object) {
                ChannelsFragmentViewModel.this.error.postValue((IError) object);
            }
        });
    }

    public void fetchChannels(String sid, final boolean canDisplayProtectedChannels) {
        GetChannels.RequestValues requestValues = new GetChannels.RequestValues(sid, 0);
        UseCaseHandler.getInstance().execute(new GetChannels(new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(api, db))), requestValues, new UseCase.UseCaseCallback<GetChannels.ResponseValue>() {
            @Override
            public void onSuccess(GetChannels.ResponseValue response) {
                List<Channel> channels = response.channels;

                Log.d("test", canDisplayProtectedChannels ? "can display protected channels" : "can not display channels");
                // Only protect == 1 counts as protected here, and channels with any other protect
                // value pass. For example, protect values [0, 1, 2] keep the first and third
                // channels.
                if (!canDisplayProtectedChannels) {
                    List<Channel> filteredChannels = new ArrayList<>();
                    for (Channel channel : channels) {
                        Log.d("test", channel.getName() + " " + ((channel.getProtect() == 1) ? "is protected" : "not protected"));
                        if (channel.getProtect() == 1) {
                            continue;
                        }
                        filteredChannels.add(channel);
                    }
                    channels = filteredChannels;
                }

                // The cache is filled before the value is posted, because the fragment reacts to
                // this value by fetching groups, and its groups observer builds rows from
                // ChannelsCache.
                ChannelsCache.getInstance().add(channels);
                ChannelsFragmentViewModel.this.channels.postValue(channels);
            }

            @Override
            public void onError(Object object) {
                ChannelsFragmentViewModel.this.error.postValue((IError) object);
            }
        });
    }

    public void fetchFavoriteChannels(int ownerId) {
        Log.d("test", "fetch favorite channels");
        // Runs the DAO query synchronously on the calling thread, then posts the list; the
        // fragment calls this from onResume and from its groups observer.
        List<Channel> channels = db.getFavoriteChannelDao().getFavoriteChannelsByOwnerId(ownerId);
        favoriteChannels.postValue(channels);
    }
}
