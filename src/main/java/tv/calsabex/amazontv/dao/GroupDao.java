/*
 * Declares the cached channel groups: read all, insert with replace, look one up by group_id, and
 * delete every row.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Group;

/**
 * Group is an SQL keyword, so the table name is quoted in every query.
 */
@Dao
public interface GroupDao {

    @Query("SELECT * FROM `Group`")
    List<Group> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Group group);

    /**
     * Returns the first row with that group_id, or null when none matches.
     */
    @Query("SELECT * FROM `Group` WHERE group_id = :groupId LIMIT 1")
    Group getGroupByGroupId(int groupId);

    /**
     * Removes every row in one statement, leaving the table empty.
     */
    @Query("DELETE FROM `Group`")
    void deleteAll();
}
