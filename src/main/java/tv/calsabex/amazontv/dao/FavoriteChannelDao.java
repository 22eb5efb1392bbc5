/*
 * Declares the per-owner favorite channel links: an insert that replaces on conflict, removal of
 * one owner's link to one channel, and a read that joins those links to cached Channel rows.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.FavoriteChannel;

@Dao
public interface FavoriteChannelDao {

    /**
     * One Channel per matching Channel row. A favorite whose channel is not cached comes back as a
     * Channel with a null name and zero ids, and a channel cached under several groups comes back
     * once per group.
     */
    @Query("SELECT t2.* FROM FavoriteChannel t1 " +
            "LEFT JOIN Channel t2 " +
            "ON t2.channel_id = t1.channel_id " +
            "WHERE t1.owner_id = :ownerId")
    List<Channel> getFavoriteChannelsByOwnerId(int ownerId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteChannel favoriteChannel);

    /**
     * Matches on both ids, so only that owner's link to that channel is removed; a pair that is
     * not stored deletes nothing.
     */
    @Query("DELETE FROM FavoriteChannel WHERE owner_id = :ownerId AND channel_id = :channelId")
    void deleteByOwnerIdAndChannelId(int ownerId, int channelId);
}
