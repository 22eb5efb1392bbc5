/*
 * Runs ChannelDao's SQL against a RoomDatabase. insert binds a Channel into INSERT OR REPLACE
 * through an insertion adapter, deleteAll runs a shared compiled statement, and both wrap the
 * write in a transaction that rolls back if the statement throws. The two reads copy each cursor
 * row into a new Channel and differ only in the optional group_id filter and its bound argument.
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

/**
 * Room implementation of ChannelDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  // Binds one Channel to the nine placeholders of its INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  // A compiled DELETE with no arguments, reused across deleteAll calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database assigns the id to a channel that has
        // not been saved; the order of this column list fixes the placeholder indexes in bind.
        return "INSERT OR REPLACE INTO `Channel` (`id`,`group_id`,`channel_id`,`name`,`image_url`,`hidden`,`have_archive`,`is_video`,`protect`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // Indexes 1 to 9 match the column list; only name and image_url can be bound as NULL, and
        // every other field is an int bound as a number.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.groupId);
        stmt.bindLong(3, value.channelId);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageUrl);
        }
        // hidden, have_archive, is_video and protect are ints, stored exactly as given with no
        // mapping to true or false.
        stmt.bindLong(6, value.hidden);
        stmt.bindLong(7, value.haveArchive);
        stmt.bindLong(8, value.isVideo);
        stmt.bindLong(9, value.protect);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Channel";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There is no argument to bind; the statement is handed back in the finally block even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Channel> getAll() {
    final String _sql = "SELECT * FROM Channel";
    // Zero argument slots, because the query has no placeholders; the pooled object goes back to
    // the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved once by name, throwing if a column is missing, so the loop reads
      // every row by index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfHaveArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "have_archive");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
      final int _cursorIndexOfProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "protect");
      // An empty table gives an empty list, not null.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Channel _item;
        _item = new Channel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.groupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.channelId = _cursor.getInt(_cursorIndexOfChannelId);
        // name and image_url are the only nullable columns; checking isNull keeps a NULL as null
        // instead of calling getString on it.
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
        // The four flag columns are read straight into int fields, with no null check and no
        // conversion.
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

  @Override
  public List<Channel> getChannelsByGroupId(final int groupId) {
    final String _sql = "SELECT * FROM Channel WHERE group_id = ?";
    // One argument slot, for group_id; a group with no channels returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfHaveArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "have_archive");
      final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
      final int _cursorIndexOfProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "protect");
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
      // The cursor is closed and the query returned to the pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // These queries need no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
