/*
 * Room data access for a channel's Program rows: the whole guide, one day of it, or the single
 * program at a given start time, along with insert-or-replace and clearing the table.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Program;

/**
 * The lists come back in start order, as the server sends them; rows are inserted from several
 * threads, so insertion order says nothing.
 */
@Dao
public interface EpgDao {

    @Query("SELECT * FROM Program WHERE channel_id = :channelId ORDER BY start ASC")
    List<Program> getEpgByChannelId(int channelId);

    @Query("SELECT * FROM Program WHERE channel_id = :channelId AND day = :day ORDER BY start ASC")
    List<Program> getEpgByChannelIdAndDay(int channelId, String day);

    /**
     * Returns the first program of the channel that starts at the given time, or null when none
     * does.
     */
    @Query("SELECT * FROM Program WHERE channel_id = :channelId AND start = :start LIMIT 1")
    Program getProgramByChannelIdAndStartTime(int channelId, int start);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Program program);

    /**
     * Clears the guide for every channel at once, not just one channel.
     */
    @Query("DELETE FROM Program")
    void deleteAll();
}
