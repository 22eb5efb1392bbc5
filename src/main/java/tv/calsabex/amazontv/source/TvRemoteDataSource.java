/*
 * Fetches channel groups, channels, stream URLs and programme guides from OnlineCalsaBexApi with
 * blocking Retrofit calls, so each method holds the caller's thread until the reply arrives. Each
 * method follows one path: run the call, pass a server error in the body to onError unchanged,
 * turn a non-2xx reply or an empty body into an Error carrying the HTTP status, and map I/O
 * failures to an Error with code -1. The list methods turn the reply into Room entities, queue
 * their inserts on an executor made for that call, and give the same list to onSuccess without
 * waiting for the inserts.
 */
package tv.calsabex.amazontv.source;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.dao.ChannelDao;
import tv.calsabex.amazontv.dao.EpgDao;
import tv.calsabex.amazontv.dao.GroupDao;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.model.Channels;
import tv.calsabex.amazontv.model.Epg;
import tv.calsabex.amazontv.model.NoConnectivityException;
import tv.calsabex.amazontv.model.StreamUrl;
import tv.calsabex.amazontv.vo.ChannelDeprecated;

/**
 * Remote side of TvDataSource; TvRepository calls it when the local result is empty or, for the
 * programme guide, when the cache has expired.
 */
public class TvRemoteDataSource implements TvDataSource {
    private final OnlineCalsaBexApi onlineCalsaBexApi;
    /**
     * The three DAOs are fetched once here and are shared by every insert task this class queues,
     * including tasks still running after the method that queued them has returned.
     */
    private final GroupDao groupChannelsDao;
    private final ChannelDao channelDao;
    private final EpgDao epgDao;

    /**
     * Only the DAOs are taken from AppDatabase; the database object itself is not kept.
     */
    public TvRemoteDataSource(OnlineCalsaBexApi onlineCalsaBexApi, AppDatabase appDatabase) {
        this.onlineCalsaBexApi = onlineCalsaBexApi;
        this.groupChannelsDao = appDatabase.getGroupDao();
        this.channelDao = appDatabase.getChannelDao();
        this.epgDao = appDatabase.getEpgDao();
    }

    @Override
    public void getGroupsChannels(@NonNull String token, @NonNull GetGroupChannelsCallback callback) {
        try {
            // execute() blocks until the reply arrives or fails, and Android rejects network I/O
            // on the main thread, so callers must run this method on a background thread.
            Response<Channels> groupsChannelsResponse = onlineCalsaBexApi.getChannels(token).execute();

            // A non-2xx response, or a null body, is reported to onError with the HTTP status.
            if (groupsChannelsResponse.isSuccessful()) {
                Channels channels = groupsChannelsResponse.body();

                if (channels != null) {
                    // A 2xx reply can still carry a server error object; it is reported as is and
                    // nothing is converted or stored.
                    if (channels.getError() != null) {
                        callback.onError(channels.getError());
                    }
                    else {
                        List<Group> groupChannels = new ArrayList<>();
                        // Inserts run in the server's order on a new thread per call, so the rows
                        // read back in that order; onSuccess fires before any of them is
                        // guaranteed to finish.
                        ExecutorService executorService = Executors.newSingleThreadExecutor();

                        // Every server group is converted before any insert is queued, so the list
                        // given to onSuccess is complete even while inserts are still pending.
                        for (Channels.Group group : channels.getGroups()) {
                            groupChannels.add(Group.fromEntity(group));
                        }

                        for (Group group : groupChannels) {
                            executorService.execute(() -> {
                                groupChannelsDao.insert(group);
                            });
                        }
                        // shutdown() lets the queued inserts run to the end and then stops the
                        // thread; it does not wait for them, and the executor cannot be reused
                        // after this.
                        executorService.shutdown();

                        callback.onSuccess(groupChannels);
                    }
                }
                else {
                    callback.onError(httpError(groupsChannelsResponse));
                }
            }
            else {
                callback.onError(httpError(groupsChannelsResponse));
            }
        } catch (NoConnectivityException e) {
            // A no-connectivity failure gives the same code, -1, as any other I/O failure, so
            // onError can tell the two apart only by the message.
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }  catch (IOException e) {
            // Any other I/O failure is logged and reported as a network failure.
            e.printStackTrace();
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getChannels(@NonNull String token, @NonNull GetChannelsCallback callback) {
        try {
            Response<Channels> groupsChannelsResponse = onlineCalsaBexApi.getChannels(token).execute();

            if (groupsChannelsResponse.isSuccessful()) {
                Channels channels = groupsChannelsResponse.body();

                if (channels != null) {
                    if (channels.getError() != null) {
                        callback.onError(channels.getError());
                    }
                    else {
                        // Flattens the channels of every group into one list, keeping the server's
                        // group and channel order.
                        List<Channel> channelsList = new ArrayList<>();
                        ExecutorService executorService = Executors.newSingleThreadExecutor();

                        for (Channels.Group group : channels.getGroups()) {
                            for (Channels.Group.Channel channel : group.getChannels()) {
                                Channel storedChannel = Channel.fromEntity(channel);
                                // The group id is taken from the enclosing group, so a channel
                                // listed under two groups becomes two entities that differ in
                                // their group id.
                                storedChannel.setGroupId(group.getId());

                                channelsList.add(storedChannel);
                            }
                        }

                        for (Channel channel : channelsList) {
                            // With one executor thread the inserts run one at a time in list
                            // order.
                            executorService.execute(() -> {
                                channelDao.insert(channel);
                            });
                        }
                        executorService.shutdown();

                        callback.onSuccess(channelsList);
                    }
                }
                else {
                    callback.onError(httpError(groupsChannelsResponse));
                }
            }
            else {
                callback.onError(httpError(groupsChannelsResponse));
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getChannels(@NonNull String token, int groupId, @NonNull GetChannelsCallback callback) {
        try {
            // The server is asked for the whole group list and is filtered here, so the reply is
            // the same size whatever groupId is.
            Response<Channels> groupsChannelsResponse = onlineCalsaBexApi.getChannels(token).execute();

            if (groupsChannelsResponse.isSuccessful()) {
                Channels channels = groupsChannelsResponse.body();

                if (channels != null) {
                    if (channels.getError() != null) {
                        callback.onError(channels.getError());
                    }
                    else {
                        List<Channel> channelsList = new ArrayList<>();
                        // Four pool threads let the inserts for this group run at the same time
                        // and finish in any order, unlike the single-thread executors in the other
                        // list methods.
                        ExecutorService executorService = Executors.newFixedThreadPool(4);

                        for (Channels.Group group : channels.getGroups()) {
                            // Groups whose id differs are skipped. If no group matches, onSuccess
                            // gets an empty list and nothing is inserted; if two groups share the
                            // id, the channels of both are returned.
                            if (group.getId() != groupId) {
                                continue;
                            }

                            for (Channels.Group.Channel channel : group.getChannels()) {
                                Channel storedChannel = Channel.fromEntity(channel);
                                storedChannel.setGroupId(group.getId());

                                channelsList.add(storedChannel);
                            }
                        }

                        for (Channel channel : channelsList) {
                            executorService.execute(() -> {
                                channelDao.insert(channel);
                            });
                        }
                        executorService.shutdown();

                        callback.onSuccess(channelsList);
                    }
                }
                else {
                    callback.onError(httpError(groupsChannelsResponse));
                }
            }
            else {
                callback.onError(httpError(groupsChannelsResponse));
            }
        } catch (NoConnectivityException e) {
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getStreamUrl(String token, int channelId, int start, int code, GetStreamUrlCallback callback) {
        try {
            // A start of 0 picks the call without a start argument, and any other value is sent as
            // start: start=0 calls getStreamUrl(token, channelId, code), while start=1500 calls
            // the four-argument form with 1500.
            Response<StreamUrl> streamUrlResponse = start != 0
                    ? onlineCalsaBexApi.getStreamUrl(token, channelId, start, code).execute()
                    : onlineCalsaBexApi.getStreamUrl(token, channelId, code).execute();

            if (streamUrlResponse.isSuccessful()) {
                StreamUrl streamUrl = streamUrlResponse.body();

                if (streamUrl != null) {
                    if (streamUrl.getError() != null) {
                        callback.onError(streamUrl.getError());
                    }
                    else {
                        // Only the URL string is passed on; the rest of the StreamUrl reply is
                        // dropped.
                        callback.onSuccess(streamUrl.getUrl());
                    }
                }
                else {
                    callback.onError(httpError(streamUrlResponse));
                }
            }
            else {
                callback.onError(httpError(streamUrlResponse));
            }
        } catch (NoConnectivityException e) {
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }  catch (IOException e) {
            e.printStackTrace();
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getChannel(@NonNull String token, int channelId, @NonNull GetChannelCallback callback) {
        try {
            // The channel is found by scanning the full channel list. Nothing is stored, and the
            // result is built as a ChannelDeprecated rather than a Room entity.
            Response<Channels> groupsChannelsResponse =
                    onlineCalsaBexApi.getChannels(token).execute();

            if (groupsChannelsResponse.isSuccessful()) {
                Channels channels = groupsChannelsResponse.body();

                if (channels != null) {
                    if (channels.getError() != null) {
                        callback.onError(channels.getError());
                    }
                    else {
                        List<ChannelDeprecated> channelsList = new ArrayList<>();

                        for (Channels.Group group : channels.getGroups()) {
                            for (Channels.Group.Channel channel : group.getChannels()) {
                                if (channel.getId() == channelId) {
                                    String[] program;

                                    if (channel.getProgram() != null) {
                                        // The programme text is split on newlines, so
                                        // "News\nWeather" gives ["News", "Weather"], while "News"
                                        // alone gives a one-entry array; a null text gives two
                                        // empty strings.
                                        program = channel.getProgram().split("\n");
                                    }
                                    else {
                                        program = new String[] {"", ""};
                                    }

                                    ChannelDeprecated channelDeprecated = new ChannelDeprecated(
                                            channel.getId(),
                                            group.getId(),
                                            channel.getName(),
                                            channel.getIcon(),
                                            channel.getStart() != null ? Integer.parseInt(channel.getStart()) : 0,
                                            channel.getEnd() != null ? Integer.parseInt(channel.getEnd()) : 0,
                                            channel.getProtected2() == 1,
                                            channel.isHaveArchive(),
                                            program,
                                            channel.isHidden(),
                                            channel.isVideo()
                                    );

                                    channelsList.add(channelDeprecated);

                                    // break leaves only the inner loop, so the search goes on
                                    // through later groups. If channelId is listed in groups 1 and
                                    // 3, both entries are added and the one from group 1 is
                                    // returned.
                                    break;
                                }
                            }
                        }

                        // An unknown channelId results in onSuccess(null), not onError.
                        callback.onSuccess(channelsList.size() != 0 ? channelsList.get(0) : null);
                    }
                }
                else {
                    callback.onError(httpError(groupsChannelsResponse));
                }
            }
            else {
                callback.onError(httpError(groupsChannelsResponse));
            }
        } catch (NoConnectivityException e) {
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }
    }

    @Override
    public void getEpg(@NonNull SharedPreferencesManager sharedPreferencesManager, @NonNull String token, int channelId,
               @NonNull String day, @NonNull GetEpgCallback callback) {
        try {
            // Argument order here is channelId, day, token, unlike the token-first calls above.
            Response<Epg> epgResponse = onlineCalsaBexApi.getEpg(channelId, day, token).execute();

            if (epgResponse.isSuccessful()) {
                Epg epg = epgResponse.body();

                if (epg != null) {
                    if (epg.getError() != null) {
                        callback.onError(epg.getError());
                    }
                    else {
                        List<Program> epgList = new ArrayList<>();
                        ExecutorService executorService = Executors.newFixedThreadPool(4);

                        // Channel id and day come from the request arguments rather than from the
                        // reply, so each stored row is keyed by what was asked for.
                        for (Epg.Result.Program program : epg.getResult().getEpg()) {
                            Program storedProgram = new Program();

                            storedProgram.setChannelId(channelId);
                            storedProgram.setName(program.getName());
                            storedProgram.setDescription(program.getDescription());
                            storedProgram.setStart(program.getStart());
                            storedProgram.setEnd(program.getEnd());
                            storedProgram.setDay(day);

                            epgList.add(storedProgram);
                        }

                        for (Program program : epgList) {
                            executorService.execute(() -> {
                                epgDao.insert(program);
                            });
                        }
                        executorService.shutdown();

                        // The cache time is stamped even when the guide is empty, and before the
                        // queued inserts are known to have finished; TvRepository reads
                        // isEpgCacheExpired against this stamp.
                        sharedPreferencesManager.setEpgCacheLastModified();

                        callback.onSuccess(epgList);
                    }
                }
                else {
                    callback.onError(httpError(epgResponse));
                }
            }
            else {
                callback.onError(httpError(epgResponse));
            }
        } catch (NoConnectivityException e) {
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new tv.calsabex.amazontv.model.Error(-1, e.getMessage()));
        }
    }

    /** The error for a reply that is not 2xx or has no body: its HTTP status and message. */
    private static tv.calsabex.amazontv.model.Error httpError(Response<?> response) {
        return new tv.calsabex.amazontv.model.Error(response.code(), response.message());
    }
}
