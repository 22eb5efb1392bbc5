/*
 * Runs the genres_movies SQL on the RoomDatabase given to the constructor. insert binds a
 * GenreMovies through its getters into a reused INSERT OR REPLACE inside its own transaction;
 * getAll reads every row through a pooled query and rebuilds each object with its setters, closing
 * the cursor and releasing the query in finally.
 */
package tv.calsabex.amazontv.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.calsabex.amazontv.entity.GenreMovies;

/**
 * Room implementation of GenreMoviesDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GenreMoviesDao_Impl implements GenreMoviesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenreMovies> __insertionAdapterOfGenreMovies;

  public GenreMoviesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenreMovies = new EntityInsertionAdapter<GenreMovies>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh object gets a database-assigned id; any
        // other id is written as given.
        return "INSERT OR REPLACE INTO `genres_movies` (`id`,`genre_id`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenreMovies value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGenreId());
        // A null name is bound as SQL NULL, and getAll maps a NULL name back to null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
  }

  @Override
  public void insert(final GenreMovies genreMovies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back.
      __insertionAdapterOfGenreMovies.insert(genreMovies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GenreMovies> getAll() {
    final String _sql = "SELECT * FROM genres_movies";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An empty table gives an empty list, never null; each row becomes a new GenreMovies.
      final List<GenreMovies> _result = new ArrayList<GenreMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GenreMovies _item;
        _item = new GenreMovies();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpGenreId;
        _tmpGenreId = _cursor.getInt(_cursorIndexOfGenreId);
        _item.setGenreId(_tmpGenreId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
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
