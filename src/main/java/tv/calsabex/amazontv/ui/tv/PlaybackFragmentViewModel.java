/*
 * Holds the playback screen's state and runs the channel, stream URL and EPG lookups as use cases
 * through the shared UseCaseHandler. Each fetch builds a fresh TvRepository over a local and a
 * remote source. Channel details reach the view through the channel LiveData and stream addresses
 * through url. Failures from all three lookups go to the single error field. head and back walk a
 * channel list, taken once from ChannelsCache, to find the previous or next channel with
 * wraparound.
 */
package tv.calsabex.amazontv.ui.tv;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.domain.GetChannel;
import tv.calsabex.amazontv.domain.GetEpg;
import tv.calsabex.amazontv.domain.GetStreamUrl;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.TvDataSource;
import tv.calsabex.amazontv.source.TvLocalDataSource;
import tv.calsabex.amazontv.source.TvRemoteDataSource;
import tv.calsabex.amazontv.source.TvRepository;
import tv.calsabex.amazontv.vo.ChannelDeprecated;

public class PlaybackFragmentViewModel extends ViewModel {
    /**
     * The callbacks set these with postValue, so they can be set from any thread; if several
     * values are posted before the main thread dispatches them, observers see only the latest.
     */
    public final MutableLiveData<String> url = new MutableLiveData<>();
    public final MutableLiveData<IError> error = new MutableLiveData<>();
    public final MutableLiveData<ChannelDeprecated> channel = new MutableLiveData<>();
    private final AppDatabase db;
    private final OnlineCalsaBexApi networkService;
    private final SharedPreferencesManager sharedPreferencesManager;
    /**
     * Filled lazily by getGroupedChannels on first use and then kept for the life of this view
     * model.
     */
    private List<Channel> groupedChannels = null;
    /**
     * No method here reads this flag; callers set and query it through setLoading and isLoading.
     */
    private boolean loading = false;

    @Inject
    public PlaybackFragmentViewModel(AppDatabase db, OnlineCalsaBexApi networkService, SharedPreferencesManager sharedPreferencesManager) {
        this.db = db;
        this.networkService = networkService;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public void fetchChannel(String sid, int channelId) {
        GetChannel.RequestValues requestValues = new GetChannel.RequestValues(sid, channelId);
        // A new repository chain is built for every request; only db and networkService are shared
        // between calls.
        UseCase useCase = new GetChannel(new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(networkService, db)));
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<GetChannel.ResponseValue>() {
            @Override
            public void onSuccess(GetChannel.ResponseValue response) {
                channel.postValue(response.channel);
            }

            @Override
            public void onError(Object exception) {
                // The error object is cast to IError, so GetChannel must report failures of that
                // type; the same holds in the other two fetch methods.
                error.postValue((IError) exception);
            }
        });
    }

    public void fetchStreamUrl(String sid, int channelId, int start, int code) {
        GetStreamUrl.RequestValues requestValues = new GetStreamUrl.RequestValues(sid, channelId, start, code);
        UseCase useCase = new GetStreamUrl(new TvRepository(new TvLocalDataSource(db), new TvRemoteDataSource(networkService, db)));
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<GetStreamUrl.ResponseValue>() {
            @Override
            public void onSuccess(GetStreamUrl.ResponseValue response) {
                url.postValue(response.url);
            }

            @Override
            public void onError(Object exception) {
                error.postValue((IError) exception);
            }
        });
    }

    private List<Channel> getGroupedChannels() {
        if (groupedChannels != null) {
            return groupedChannels;
        }
        // The always-true predicate takes every cached channel, and every later head and back call
        // reuses the list obtained here instead of asking the cache again.
        groupedChannels = ChannelsCache.getInstance().filter(item -> true);
        return groupedChannels;
    }

    /**
     * Returns the channel before the one with currentChannelId, wrapping to the last channel when
     * the match is first; for ids [5, 7, 9], head(7) gives 5 and head(5) gives 9. Returns null
     * when the id is absent or the list is empty.
     */
    public Channel head(int currentChannelId) {
        List<Channel> groupedChannels = getGroupedChannels();
        for (int i = 0; i < groupedChannels.size(); i++) {
            Channel item = groupedChannels.get(i);
            Channel previousChannel = null;
            if (i - 1 >= 0) {
                previousChannel = groupedChannels.get(i - 1);
            }
            // Only the first channel with a matching id counts, because the method returns as soon
            // as it finds it.
            if (item.getChannelId() == currentChannelId) {
                if (previousChannel == null) {
                    return groupedChannels.get(groupedChannels.size() - 1);
                } else {
                    return previousChannel;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of head: returns the channel after the match, wrapping to the first; for ids [5, 7,
     * 9], back(7) gives 9 and back(9) gives 5, and an absent id gives null.
     */
    public Channel back(int currentChannelId) {
        List<Channel> groupedChannels = getGroupedChannels();
        for (int i = 0; i < groupedChannels.size() ; i++) {
            Channel item = groupedChannels.get(i);

            Channel nextChannel = null;
            if (i + 1 < groupedChannels.size()){
                nextChannel = groupedChannels.get(i + 1);
            }
            if (item.getChannelId() == currentChannelId) {
                if (nextChannel == null) {
                    return groupedChannels.get(0);
                } else {
                    return nextChannel;
                }
            }
        }
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void fetchEPG(String sid, int channelId, String date, TvDataSource.GetEpgCallback callback) {
        GetEpg.RequestValues requestValues = new GetEpg.RequestValues(sid, channelId, date);
        // Unlike the other fetches, GetEpg also receives sharedPreferencesManager.
        UseCase useCase = new GetEpg(sharedPreferencesManager,
                new TvRepository(new TvLocalDataSource(db),
                        new TvRemoteDataSource(networkService, db)));
        UseCaseHandler.getInstance().execute(useCase, requestValues, new UseCase.UseCaseCallback<GetEpg.ResponseValue>() {
            @Override
            public void onSuccess(GetEpg.ResponseValue response) {
                // Successful EPG items skip LiveData and go straight to the caller's callback,
                // while failures still land in the shared error field.
                callback.onSuccess(response.items);
            }

            @Override
            public void onError(Object exception) {
                error.postValue((IError) exception);
            }
        });
    }

    public AppDatabase getDb() {
        return db;
    }
}
