/*
 * Answers TV data requests from the local source first and falls back to the remote source, whose
 * reply also refills the database. For groups and channel lists, an empty local result sends the
 * request to the network; for the programme guide, an empty list or an expired cache time does. A
 * local onError is passed straight to the caller with no network attempt. Stream URLs and
 * single-channel lookups always go to the remote source.
 */
package tv.calsabex.amazontv.source;

import androidx.annotation.NonNull;

import java.util.List;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.entity.Program;

public class TvRepository implements TvDataSource {
    private final TvDataSource localDataSource;
    private final TvDataSource remoteDataSource;

    public TvRepository(TvLocalDataSource localDataSource, TvRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public void getGroupsChannels(@NonNull String token, @NonNull GetGroupChannelsCallback callback) {
        localDataSource.getGroupsChannels(token, new GetGroupChannelsCallback() {
            @Override
            public void onSuccess(List<Group> groupChannels) {
                // Null and empty both count as a miss: with no stored groups, the network request
                // is made and answers the caller's original callback.
                if (groupChannels == null || groupChannels.size() == 0) {
                    getGroupsChannelsFromNetwork(token, callback);
                }
                else {
                    callback.onSuccess(groupChannels);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Skips the local lookup; because it is public, it can also be called directly to force a
     * network fetch.
     */
    public void getGroupsChannelsFromNetwork(@NonNull String token, @NonNull GetGroupChannelsCallback callback) {
        remoteDataSource.getGroupsChannels(token, callback);
    }

    @Override
    public void getChannels(@NonNull String token, @NonNull GetChannelsCallback callback) {
        localDataSource.getChannels(token, new GetChannelsCallback() {
            @Override
            public void onSuccess(List<Channel> groupChannels) {
                if (groupChannels == null || groupChannels.size() == 0) {
                    getChannelsFromNetwork(token, callback);
                }
                else {
                    callback.onSuccess(groupChannels);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    public void getChannelsFromNetwork(@NonNull String token, @NonNull GetChannelsCallback callback) {
        remoteDataSource.getChannels(token, callback);
    }

    @Override
    public void getChannels(@NonNull String token, int groupId, @NonNull GetChannelsCallback callback) {
        localDataSource.getChannels(token, groupId, new GetChannelsCallback() {
            @Override
            public void onSuccess(List<Channel> groupChannels) {
                // An empty result for this group triggers a network fetch filtered to the same
                // groupId.
                if (groupChannels.size() == 0) {
                    getChannelsFromNetwork(token, groupId, callback);
                }
                else {
                    callback.onSuccess(groupChannels);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getStreamUrl(String token, int channelId, int start, int code, GetStreamUrlCallback callback) {
        // Stream URLs are never cached; every request goes to the network.
        remoteDataSource.getStreamUrl(token, channelId, start, code, callback);
    }

    @Override
    public void getChannel(@NonNull String token, int channelId, @NonNull GetChannelCallback callback) {
        // Single-channel lookups always go remote, where the channel is rebuilt from a full
        // channel list.
        remoteDataSource.getChannel(token, channelId, callback);
    }

    @Override
    public void getEpg(@NonNull SharedPreferencesManager sharedPreferencesManager, @NonNull String token, int channelId,
                       @NonNull String day, @NonNull GetEpgCallback callback) {
        localDataSource.getEpg(sharedPreferencesManager, token, channelId, day, new GetEpgCallback() {
            @Override
            public void onSuccess(List<Program> epgList) {
                // The expiry check runs on every local hit. For example, 20 stored programmes with
                // an expired stamp still cause a network call, and the caller receives the fresh
                // list.
                boolean expired = sharedPreferencesManager.isEpgCacheExpired();

                if (epgList.size() == 0 || expired) {
                    getEpgFromNetwork(sharedPreferencesManager, token, channelId, day, callback);
                }
                else {
                    callback.onSuccess(epgList);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    public void getEpgFromNetwork(@NonNull SharedPreferencesManager sharedPreferencesManager, @NonNull String token, int channelId,
                               @NonNull String day, @NonNull GetEpgCallback callback) {
        remoteDataSource.getEpg(sharedPreferencesManager, token, channelId, day, callback);
    }

    public void getChannelsFromNetwork(@NonNull String token, int groupId, @NonNull GetChannelsCallback callback) {
        remoteDataSource.getChannels(token, groupId, callback);
    }
}
