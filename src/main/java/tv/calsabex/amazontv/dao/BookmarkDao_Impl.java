/*
 * Runs BookmarkDao's SQL against a RoomDatabase. Writes go through an insertion adapter or a
 * shared compiled statement inside a transaction, and reads bind the owner id into a pooled query,
 * walk the cursor and copy each row into a new Bookmark. The two reads and the two deletes differ
 * only in their WHERE clause, channel_id != 0 versus movie_id != 0. Every method checks that it is
 * not inside a suspending transaction before it touches the database, and every statement, cursor
 * or pooled query is released in a finally block, so a thrown exception does not leave one held.
 */
package tv.calsabex.amazontv.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.calsabex.amazontv.entity.Account;
import tv.calsabex.amazontv.entity.Bookmark;

/**
 * Room implementation of BookmarkDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // The database that every statement, transaction and cursor in this class runs on.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of one Bookmark's fields to its fifteen
  // placeholders.
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  // Uses INSERT OR IGNORE for Account, so an owner that is already stored is left untouched.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Compiled once and reused by every deleteAllFromTV call; acquire and release bracket each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromTV;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromWideoteka;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Bookmark never saved before, whose id
        // field is 0, gets its id from the database, while a nonzero id that already exists
        // replaces that row. The order of this column list fixes the placeholder indexes used in
        // bind.
        return "INSERT OR REPLACE INTO `Bookmark` (`id`,`owner_id`,`channel_id`,`channel_name`,`start`,`end`,`name`,`description`,`timeshift`,`position`,`day`,`movie_id`,`poster`,`quality`,`episode_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Indexes are 1-based and follow the column list in createQuery, from 1 id and 2 owner_id
        // through 15 episode_id; changing one side without the other writes values into the wrong
        // columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ownerId);
        stmt.bindLong(3, value.channelId);
        // String fields may be null and are then bound as SQL NULL. The id fields are ints with no
        // null case, so a missing channel or movie is stored as 0, the value the read and delete
        // filters treat as absent.
        if (value.channelName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.channelName);
        }
        stmt.bindLong(5, value.start);
        stmt.bindLong(6, value.end);
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.timeshift);
        stmt.bindLong(10, value.position);
        if (value.day == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.day);
        }
        stmt.bindLong(12, value.movieId);
        if (value.poster == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.poster);
        }
        if (value.quality == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.quality);
        }
        stmt.bindLong(15, value.episodeId);
      }
    };
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Only the id column is written; with OR IGNORE, an Account whose id is already present
        // causes neither a change nor an error.
        return "INSERT OR IGNORE INTO `Account` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllFromTV = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the owner id, which deleteAllFromTV binds before it starts the
        // transaction.
        final String _query = "DELETE FROM Bookmark WHERE owner_id = ? AND channel_id != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromWideoteka = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Bookmark WHERE owner_id = ? AND movie_id != 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Bookmark bookmark) {
    // Throws if called from inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    // Unless setTransactionSuccessful is reached, the finally block ends the transaction as a
    // rollback, so an insert that throws leaves no partial change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccount(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFromTV(final int ownerId) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement, or a fresh one if another call is still using it; the
    // release in the finally block hands it back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromTV.acquire();
    int _argIndex = 1;
    // Bound before the transaction starts; the statement keeps this binding until it is executed.
    _stmt.bindLong(_argIndex, ownerId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used, and an owner with no TV rows is not an error:
      // nothing is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFromTV.release(_stmt);
    }
  }

  @Override
  public void deleteAllFromWideoteka(final int ownerId) {
    __db.assertNotSuspendingTransaction();
    // Same steps as deleteAllFromTV, using the movie_id statement and its own shared statement
    // object.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromWideoteka.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFromWideoteka.release(_stmt);
    }
  }

  @Override
  public List<Bookmark> getAllFromTV(final int ownerId) {
    final String _sql = "SELECT * FROM Bookmark WHERE owner_id = ? AND channel_id != 0";
    // Borrows a pooled query object sized for one argument; the release in the finally block
    // returns it to the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor as it is rather than copying it first, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so each row is read by index;
      // a missing column throws here rather than producing a wrong value later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "timeshift");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      // Sized from the row count; a query with no matching rows gives an empty list, never null.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        _item = new Bookmark();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ownerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
        // isNull is checked before getString, so a NULL column stays null in the Bookmark.
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _item.channelName = null;
        } else {
          _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        // The integer columns have no isNull check, because the Bookmark fields they fill are
        // primitive ints.
        _item.start = _cursor.getInt(_cursorIndexOfStart);
        _item.end = _cursor.getInt(_cursorIndexOfEnd);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.timeshift = _cursor.getInt(_cursorIndexOfTimeshift);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _item.poster = null;
        } else {
          _item.poster = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _item.quality = null;
        } else {
          _item.quality = _cursor.getString(_cursorIndexOfQuality);
        }
        _item.episodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Bookmark> getAllFromWideoteka(final int ownerId) {
    // Differs from getAllFromTV only in filtering on movie_id instead of channel_id.
    final String _sql = "SELECT * FROM Bookmark WHERE owner_id = ? AND movie_id != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "timeshift");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookmark _item;
        _item = new Bookmark();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ownerId = _cursor.getInt(_cursorIndexOfOwnerId);
        _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
        if (_cursor.isNull(_cursorIndexOfChannelName)) {
          _item.channelName = null;
        } else {
          _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
        }
        _item.start = _cursor.getInt(_cursorIndexOfStart);
        _item.end = _cursor.getInt(_cursorIndexOfEnd);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.timeshift = _cursor.getInt(_cursorIndexOfTimeshift);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _item.day = null;
        } else {
          _item.day = _cursor.getString(_cursorIndexOfDay);
        }
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _item.poster = null;
        } else {
          _item.poster = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _item.quality = null;
        } else {
          _item.quality = _cursor.getString(_cursorIndexOfQuality);
        }
        _item.episodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, because none of these queries needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
