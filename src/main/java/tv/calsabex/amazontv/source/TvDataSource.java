/*
 * Declares how the TV catalogue is read: channel groups, channels overall or by group, one
 * channel, a stream URL and a programme guide, each delivered through its own success-or-error
 * callback keyed by session id.
 */
package tv.calsabex.amazontv.source;

import java.util.List;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.vo.ChannelDeprecated;

public interface TvDataSource {

    interface GetGroupChannelsCallback {
        void onSuccess(List<Group> groups);

        void onError(Object error);
    }

    void getGroupsChannels(String sid, GetGroupChannelsCallback callback);

    interface GetChannelsCallback {
        void onSuccess(List<Channel> channels);

        void onError(Object error);
    }

    void getChannels(String sid, GetChannelsCallback callback);

    /**
     * Overload restricted to the channels of one group, reporting through the same callback type
     * as the full list.
     */
    void getChannels(String sid, int groupId, GetChannelsCallback callback);

    interface GetChannelCallback {
        void onSuccess(ChannelDeprecated channel);

        void onError(Object error);
    }

    void getChannel(String sid, int epgId, GetChannelCallback callback);

    interface GetStreamUrlCallback {
        void onSuccess(String streamUrl);

        void onError(Object error);
    }

    void getStreamUrl(String sid, int epgId, int from, int archive, GetStreamUrlCallback callback);

    interface GetEpgCallback {
        void onSuccess(List<Program> programs);

        void onError(Object error);
    }

    /**
     * Also receives the preferences manager; day narrows the programmes, and in TvLocalDataSource
     * a null or empty day returns the whole guide for the channel.
     */
    void getEpg(SharedPreferencesManager shrdPrManager, String sid, int epgId, String day, GetEpgCallback callback);

}
