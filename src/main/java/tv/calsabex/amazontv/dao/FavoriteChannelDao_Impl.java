/*
 * Runs the FavoriteChannel SQL on the RoomDatabase given to the constructor, which also builds the
 * two write helpers once: an insertion adapter and a shared DELETE statement. Each write runs in
 * its own transaction that is ended in finally, and each method first checks that it is not called
 * inside a suspending transaction. The read binds ownerId to a pooled query, maps every cursor row
 * into a new Channel field by field, then closes the cursor and releases the query.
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

import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.entity.FavoriteChannel;

/**
 * Room implementation of FavoriteChannelDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteChannelDao_Impl implements FavoriteChannelDao {
  private final RoomDatabase __db;

  // Built once; holds the INSERT OR REPLACE text and how a FavoriteChannel's three fields fill its
  // placeholders.
  private final EntityInsertionAdapter<FavoriteChannel> __insertionAdapterOfFavoriteChannel;

  // Compiled DELETE reused across calls; acquire hands out the statement and release gives it
  // back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerIdAndChannelId;

  public FavoriteChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteChannel = new EntityInsertionAdapter<FavoriteChannel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so a new favorite gets a database-assigned
        // id instead of colliding on 0; a nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `FavoriteChannel` (`id`,`owner_id`,`channel_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
        // Placeholder order must match the column list above: id, owner_id, channel_id.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOwnerId());
        stmt.bindLong(3, value.getChannelId());
      }
    };
    this.__preparedStmtOfDeleteByOwnerIdAndChannelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteChannel WHERE owner_id = ? AND channel_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteChannel favoriteChannel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteChannel.insert(favoriteChannel);
      __db.setTransactionSuccessful();
    } finally {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // so no partial change is kept.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByOwnerIdAndChannelId(final int ownerId, final int channelId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, and the statement is released only after
    // the transaction ends, in finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwnerIdAndChannelId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ownerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, channelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOwnerIdAndChannelId.release(_stmt);
    }
  }

  @Override
  public List<Channel> getFavoriteChannelsByOwnerId(final int ownerId) {
    final String _sql = "SELECT t2.* FROM FavoriteChannel t1 LEFT JOIN Channel t2 ON t2.channel_id = t1.channel_id WHERE t1.owner_id = ?";
    // The second argument is the placeholder count, 1 for ownerId; the pooled query is released in
    // finally and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; getColumnIndexOrThrow fails before any row is
      // read if the joined Channel columns lack one of these nine names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfHaveArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "have_archive");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
      final int _cursorIndexOfProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "protect");
      // Sized to the row count so the list does not grow while filling; an owner with no favorites
      // gets an empty list, never null.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Channel _item;
        _item = new Channel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _item.imageUrl = null;
        } else {
          _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.hidden = _cursor.getInt(_cursorIndexOfHidden);
        _item.haveArchive = _cursor.getInt(_cursorIndexOfHaveArchive);
        _item.isVideo = _cursor.getInt(_cursorIndexOfIsVideo);
        _item.protect = _cursor.getInt(_cursorIndexOfProtect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
