/*
 * Answers the TV catalogue queries from the local AppDatabase, calling the success callback
 * synchronously on the caller's thread with what the DAOs return.
 */
package tv.calsabex.amazontv.source;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;

public class TvLocalDataSource implements TvDataSource {

    private final AppDatabase db;

    public TvLocalDataSource(final AppDatabase db) {
        this.db = db;
    }

    @Override
    public void getGroupsChannels(String sid, GetGroupChannelsCallback callback) {
        // Whatever the DAO returns, an empty list included, is reported as success; onError is
        // never called by this class.
        callback.onSuccess(db.getGroupDao().getAll());
    }

    @Override
    public void getChannels(String sid, GetChannelsCallback callback) {
        callback.onSuccess(db.getChannelDao().getAll());
    }

    @Override
    public void getChannels(String sid, int groupId, GetChannelsCallback callback) {
        callback.onSuccess(db.getChannelDao().getChannelsByGroupId(groupId));
    }

    @Override
    public void getChannel(String sid, int epgId, GetChannelCallback callback) {

    }

    @Override
    public void getStreamUrl(String sid, int epgId, int from, int archive, GetStreamUrlCallback callback) {

    }

    @Override
    public void getEpg(SharedPreferencesManager shrdPrManager, String sid, int epgId, String day, GetEpgCallback callback) {
        // A null or empty day selects every stored programme for the channel; any other value is
        // passed to the DAO to filter by that day.
        if (day == null || day.equals("")) {
            callback.onSuccess(db.getEpgDao().getEpgByChannelId(epgId));
        } else {
            callback.onSuccess(db.getEpgDao().getEpgByChannelIdAndDay(epgId, day));
        }
    }
}
