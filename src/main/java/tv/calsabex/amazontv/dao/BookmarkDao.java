/*
 * Room data access for Bookmark rows, each belonging to an owner, with separate read and delete
 * queries for the TV and video library kinds.
 */
package tv.calsabex.amazontv.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import tv.calsabex.amazontv.entity.Account;
import tv.calsabex.amazontv.entity.Bookmark;

/**
 * TV bookmarks are the rows with a channel_id, video library bookmarks the rows with a movie_id.
 */
@Dao
public interface BookmarkDao {

    /**
     * Fails with a foreign key error unless an Account row with the bookmark's owner_id exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Bookmark bookmark);

    /**
     * Stores the owner that bookmarks point to. IGNORE, not REPLACE: replacing the Account row
     * would delete it first, and the cascade would take its bookmarks with it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAccount(Account account);

    /**
     * The kind is told apart only by a nonzero id: a row with both ids nonzero shows up in both
     * lists, and a row with both ids zero shows up in neither.
     */
    @Query("SELECT * FROM Bookmark WHERE owner_id = :ownerId AND channel_id != 0")
    List<Bookmark> getAllFromTV(int ownerId);

    @Query("SELECT * FROM Bookmark WHERE owner_id = :ownerId AND movie_id != 0")
    List<Bookmark> getAllFromWideoteka(int ownerId);

    /**
     * Removes only this owner's TV rows; the owner's video library bookmarks stay.
     */
    @Query("DELETE FROM Bookmark WHERE owner_id = :ownerId AND channel_id != 0")
    void deleteAllFromTV(int ownerId);

    @Query("DELETE FROM Bookmark WHERE owner_id = :ownerId AND movie_id != 0")
    void deleteAllFromWideoteka(int ownerId);
}
