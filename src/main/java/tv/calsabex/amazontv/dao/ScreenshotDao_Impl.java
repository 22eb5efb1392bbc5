/*
 * Stores and reads movies_screenshots rows on the RoomDatabase given to the constructor. insert
 * binds a MovieScreenshot's seven fields into a reused INSERT OR REPLACE inside its own
 * transaction. Both reads join each screenshot with its movie, bind their ids to a pooled query,
 * resolve column indexes once, and rebuild MovieScreenshot objects through setters from screenshot
 * columns only; the list read returns every screenshot of a movie in screenshot_num order, the
 * single read returns one or null. Cursors are closed and queries released in finally.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tv.calsabex.amazontv.entity.MovieScreenshot;

/**
 * Room implementation of ScreenshotDao. The queries join movies with SELECT *, so id and movie_id
 * each appear twice in the result; Android's SQLiteCursor resolves a repeated name to the last
 * column, which belongs to movies, so both are looked up as the first column of that name, the one
 * of movies_screenshots.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenshotDao_Impl implements ScreenshotDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<MovieScreenshot> __insertionAdapterOfMovieScreenshot;

  public ScreenshotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieScreenshot = new EntityInsertionAdapter<MovieScreenshot>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so a new screenshot gets a database-assigned
        // id; a nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `movies_screenshots` (`id`,`screenshot_id`,`movie_id`,`screenshot_num`,`url`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieScreenshot value) {
        // Bind positions 1 to 7 follow the column list above; swapping two of these lines would,
        // say, store width as height without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getScreenshotId());
        stmt.bindLong(3, value.getMovieId());
        stmt.bindLong(4, value.getScreenshotNum());
        // url is the only nullable field here; a null url is bound as SQL NULL and read back as
        // null.
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getWidth());
        stmt.bindLong(7, value.getHeight());
      }
    };
  }

  @Override
  public void insert(final MovieScreenshot movieScreenshot) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened above; endTransaction in finally rolls it back if this
      // throws.
      __insertionAdapterOfMovieScreenshot.insert(movieScreenshot);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MovieScreenshot> getScreenshotsByMovieId(final int movieId) {
    // The LEFT JOIN keeps a screenshot even when its movie is absent from movies. ORDER BY
    // screenshot_num ASC returns, for example, screenshots numbered 3, 1, 2 as 1, 2, 3; a movie
    // with none gives an empty list.
    final String _sql = "SELECT * FROM movies_screenshots t1 LEFT JOIN movies t2 ON t2.movie_id = t1.movie_id WHERE t1.movie_id = ? ORDER BY t1.screenshot_num ASC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, movieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // indexOf over getColumnNames yields -1 rather than an exception when no column has the
      // name; the remaining columns use getColumnIndexOrThrow.
      final int _cursorIndexOfId = Arrays.asList(_cursor.getColumnNames()).indexOf("id");
      final int _cursorIndexOfScreenshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot_id");
      final int _cursorIndexOfMovieId = Arrays.asList(_cursor.getColumnNames()).indexOf("movie_id");
      final int _cursorIndexOfScreenshotNum = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot_num");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // Capacity comes from the row count, so the list does not grow while filling.
      final List<MovieScreenshot> _result = new ArrayList<MovieScreenshot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieScreenshot _item;
        _item = new MovieScreenshot();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpScreenshotId;
        _tmpScreenshotId = _cursor.getInt(_cursorIndexOfScreenshotId);
        _item.setScreenshotId(_tmpScreenshotId);
        final int _tmpMovieId;
        _tmpMovieId = _cursor.getInt(_cursorIndexOfMovieId);
        _item.setMovieId(_tmpMovieId);
        final int _tmpScreenshotNum;
        _tmpScreenshotNum = _cursor.getInt(_cursorIndexOfScreenshotNum);
        _item.setScreenshotNum(_tmpScreenshotNum);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MovieScreenshot getScreenshotByScreenshotIdAndMovieId(final int screenshotId, final int movieId) {
    // Both ids are bound, screenshot_id first and movie_id second, to match the placeholder order.
    final String _sql = "SELECT *FROM movies_screenshots t1 LEFT JOIN movies t2    ON t2.movie_id = t1.movie_id WHERE t1.screenshot_id = ? AND t1.movie_id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, screenshotId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, movieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same first-match lookup as in getScreenshotsByMovieId, since this query joins the same two
      // tables with SELECT *.
      final int _cursorIndexOfId = Arrays.asList(_cursor.getColumnNames()).indexOf("id");
      final int _cursorIndexOfScreenshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot_id");
      final int _cursorIndexOfMovieId = Arrays.asList(_cursor.getColumnNames()).indexOf("movie_id");
      final int _cursorIndexOfScreenshotNum = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot_num");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final MovieScreenshot _result;
      // Only the first row is mapped; any further rows with the same screenshot_id and movie_id
      // are ignored, and an empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = new MovieScreenshot();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpScreenshotId;
        _tmpScreenshotId = _cursor.getInt(_cursorIndexOfScreenshotId);
        _result.setScreenshotId(_tmpScreenshotId);
        final int _tmpMovieId;
        _tmpMovieId = _cursor.getInt(_cursorIndexOfMovieId);
        _result.setMovieId(_tmpMovieId);
        final int _tmpScreenshotNum;
        _tmpScreenshotNum = _cursor.getInt(_cursorIndexOfScreenshotNum);
        _result.setScreenshotNum(_tmpScreenshotNum);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
      } else {
        _result = null;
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
