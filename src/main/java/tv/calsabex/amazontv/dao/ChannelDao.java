/*
 * Room data access for the Channel table: read every channel or one group's channels, insert or
 * replace a single channel, or clear the table.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Channel;

@Dao
public interface ChannelDao {

    @Query("SELECT * FROM Channel")
    List<Channel> getAll();

    @Query("SELECT * FROM Channel WHERE group_id = :groupId")
    List<Channel> getChannelsByGroupId(int groupId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Channel channel);

    /**
     * Empties the whole table; no group filter applies.
     */
    @Query("DELETE FROM Channel")
    void deleteAll();
}
