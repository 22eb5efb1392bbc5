/*
 * Implements MovieGenreDao on Room over SQLite: it inserts and deletes rows of the movies_genres
 * link table and reads movies through that link. Both writes use an adapter built once in the
 * constructor, and each write runs in its own transaction on the shared RoomDatabase. Both reads
 * bind their int arguments to a pooled RoomSQLiteQuery and open a cursor. They then look up every
 * movies column index by name and copy each row into a new Movie. Every method first checks that
 * it is not running inside a suspending Room transaction.
 */
package tv.calsabex.amazontv.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.entity.MovieGenre;

/**
 * The class keeps no per-call state: each method opens and ends its own transaction or cursor, so
 * calls do not depend on each other's order.
 */
@SuppressWarnings("unchecked")
public final class MovieGenreDao_Impl implements MovieGenreDao {

  /**
   * Shared database that every statement, cursor and transaction below goes through.
   */
  private final RoomDatabase __db;

  /**
   * Binds a MovieGenre into the INSERT statement defined in the constructor; used only by insert.
   */
  private final EntityInsertionAdapter<MovieGenre> __insertionAdapterOfMovieGenre;

  /**
   * Deletes by primary key alone, so only the id of the passed entity matters and its movie and
   * genre ids are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MovieGenre> __deletionAdapterOfMovieGenre;

  public MovieGenreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieGenre = new EntityInsertionAdapter<MovieGenre>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into SQL NULL, so an entity whose id is still 0 is inserted
        // without an explicit id. OR ABORT makes a constraint violation abort the statement and
        // surface as an exception.
        return "INSERT OR ABORT INTO `movies_genres` (`id`,`movie_id`,`genre_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieGenre value) {
        // Bind indexes follow the column list above: 1 is id, 2 is movie_id, 3 is genre_id.
        // Reordering either side would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMovieId());
        stmt.bindLong(3, value.getGenreId());
      }
    };
    this.__deletionAdapterOfMovieGenre = new EntityDeletionOrUpdateAdapter<MovieGenre>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `movies_genres` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieGenre value) {
        // The single placeholder is the id in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final MovieGenre item) {
    // Throws if called from inside a suspending transaction, where a blocking transaction on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // If insert throws, for example on an aborted constraint, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieGenre.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MovieGenre item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here, so deleting an id with no
      // matching row completes silently.
      __deletionAdapterOfMovieGenre.handle(item);
      // Marking success must come after handle and before endTransaction; without it the delete is
      // rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Movie> getMoviesByGenreId(final int genre_id, final int from, final int limit) {
    // SQLite reads "LIMIT ?, ?" as offset then count, so from is the offset and limit the row
    // count. For example, from=20 and limit=10 give the 21st to 30th movies of the genre by
    // descending movie_id. The WHERE on t2.genre_id drops movies with no link row. Only t1 columns
    // are selected, so the result holds only columns of the movies table.
    final String _sql = "SELECT t1.* FROM movies t1 LEFT JOIN movies_genres t2 ON t2.movie_id = t1.movie_id LEFT JOIN vod_genres t3    ON t3.genre_id = t2.genre_id WHERE t2.genre_id = ? ORDER BY t1.movie_id DESC LIMIT ?, ?;";
    // The argument count 3 must equal the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound in placeholder order: genre filter, then offset, then row count.
    _statement.bindLong(_argIndex, genre_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, from);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, not copied into memory first. null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if a column is missing, so renaming a movies column or a
      // Movie mapping breaks this lookup rather than silently reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfDateModify = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modify");
      final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_create");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfRateImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_imdb");
      final int _cursorIndexOfRateKinopoisk = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_kinopoisk");
      final int _cursorIndexOfRateMpaa = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_mpaa");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
      final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
      final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
      final int _cursorIndexOfBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "budget");
      final int _cursorIndexOfRateBlood = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_blood");
      final int _cursorIndexOfRateViolence = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_violence");
      final int _cursorIndexOfRateObsence = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_obsence");
      final int _cursorIndexOfRatePorn = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_porn");
      final int _cursorIndexOfRateHorror = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_horror");
      final int _cursorIndexOfPassProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_protect");
      final int _cursorIndexOfVis = CursorUtil.getColumnIndexOrThrow(_cursor, "vis");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfGenreStr = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_str");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNameOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "name_orig");
      // getCount sizes the list to the exact number of rows.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      // With no matching rows the loop never runs and an empty list is returned, never null.
      while (_cursor.moveToNext()) {
        final Movie _item;
        _item = new Movie();
        // Int columns are read with getInt and no null check. Text columns below are checked with
        // isNull first, so a NULL stays null in the Movie.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        if (_cursor.isNull(_cursorIndexOfDateModify)) {
          _item.dateModify = null;
        } else {
          _item.dateModify = _cursor.getString(_cursorIndexOfDateModify);
        }
        if (_cursor.isNull(_cursorIndexOfDateCreate)) {
          _item.dateCreate = null;
        } else {
          _item.dateCreate = _cursor.getString(_cursorIndexOfDateCreate);
        }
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
        _item.viewed = _cursor.getInt(_cursorIndexOfViewed);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        if (_cursor.isNull(_cursorIndexOfRateImdb)) {
          _item.rateImdb = null;
        } else {
          _item.rateImdb = _cursor.getString(_cursorIndexOfRateImdb);
        }
        if (_cursor.isNull(_cursorIndexOfRateKinopoisk)) {
          _item.rateKinopoisk = null;
        } else {
          _item.rateKinopoisk = _cursor.getString(_cursorIndexOfRateKinopoisk);
        }
        if (_cursor.isNull(_cursorIndexOfRateMpaa)) {
          _item.rateMpaa = null;
        } else {
          _item.rateMpaa = _cursor.getString(_cursorIndexOfRateMpaa);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item.country = null;
        } else {
          _item.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _item.director = null;
        } else {
          _item.director = _cursor.getString(_cursorIndexOfDirector);
        }
        if (_cursor.isNull(_cursorIndexOfScenario)) {
          _item.scenario = null;
        } else {
          _item.scenario = _cursor.getString(_cursorIndexOfScenario);
        }
        if (_cursor.isNull(_cursorIndexOfActors)) {
          _item.actors = null;
        } else {
          _item.actors = _cursor.getString(_cursorIndexOfActors);
        }
        if (_cursor.isNull(_cursorIndexOfStudio)) {
          _item.studio = null;
        } else {
          _item.studio = _cursor.getString(_cursorIndexOfStudio);
        }
        if (_cursor.isNull(_cursorIndexOfHolder)) {
          _item.holder = null;
        } else {
          _item.holder = _cursor.getString(_cursorIndexOfHolder);
        }
        if (_cursor.isNull(_cursorIndexOfAwards)) {
          _item.awards = null;
        } else {
          _item.awards = _cursor.getString(_cursorIndexOfAwards);
        }
        if (_cursor.isNull(_cursorIndexOfBudget)) {
          _item.budget = null;
        } else {
          _item.budget = _cursor.getString(_cursorIndexOfBudget);
        }
        if (_cursor.isNull(_cursorIndexOfRateBlood)) {
          _item.rateBlood = null;
        } else {
          _item.rateBlood = _cursor.getString(_cursorIndexOfRateBlood);
        }
        if (_cursor.isNull(_cursorIndexOfRateViolence)) {
          _item.rateViolence = null;
        } else {
          _item.rateViolence = _cursor.getString(_cursorIndexOfRateViolence);
        }
        if (_cursor.isNull(_cursorIndexOfRateObsence)) {
          _item.rateObsence = null;
        } else {
          _item.rateObsence = _cursor.getString(_cursorIndexOfRateObsence);
        }
        if (_cursor.isNull(_cursorIndexOfRatePorn)) {
          _item.ratePorn = null;
        } else {
          _item.ratePorn = _cursor.getString(_cursorIndexOfRatePorn);
        }
        if (_cursor.isNull(_cursorIndexOfRateHorror)) {
          _item.rateHorror = null;
        } else {
          _item.rateHorror = _cursor.getString(_cursorIndexOfRateHorror);
        }
        // passProtect, like viewed, year and type, is read as an int without a null check.
        _item.passProtect = _cursor.getInt(_cursorIndexOfPassProtect);
        if (_cursor.isNull(_cursorIndexOfVis)) {
          _item.vis = null;
        } else {
          _item.vis = _cursor.getString(_cursorIndexOfVis);
        }
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _item.poster = null;
        } else {
          _item.poster = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfGenreStr)) {
          _item.genreStr = null;
        } else {
          _item.genreStr = _cursor.getString(_cursorIndexOfGenreStr);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // name_orig is held in a local and passed through setNameOrigin, while every other column
        // is written straight to a field.
        final String _tmpNameOrigin;
        if (_cursor.isNull(_cursorIndexOfNameOrigin)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrigin);
        }
        _item.setNameOrigin(_tmpNameOrigin);
        // Rows are added in cursor order, which keeps the ORDER BY of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor comes before release, which hands the query object back to the pool;
      // neither may be used after this block.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Movie getByGenreIdAndMovieId(final int genre_id, final int movie_id) {
    // Starts from the link table, so a result needs a movies_genres row for both ids. With the
    // LEFT JOIN, a link row whose movie is absent still yields a row whose movie columns are all
    // NULL.
    final String _sql = "SELECT t2.*FROM movies_genres t1 LEFT JOIN movies t2    ON t2.movie_id = t1.movie_id WHERE t1.genre_id = ? AND t1.movie_id = ?;";
    // Two placeholders, bound below as genre id then movie id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, genre_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, movie_id);
    __db.assertNotSuspendingTransaction();
    // Same uncopied, non-cancellable cursor as in getMoviesByGenreId.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup matches getMoviesByGenreId and throws the same way if the movies schema
      // lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfDateModify = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modify");
      final int _cursorIndexOfDateCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_create");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfRateImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_imdb");
      final int _cursorIndexOfRateKinopoisk = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_kinopoisk");
      final int _cursorIndexOfRateMpaa = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_mpaa");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
      final int _cursorIndexOfActors = CursorUtil.getColumnIndexOrThrow(_cursor, "actors");
      final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
      final int _cursorIndexOfHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "holder");
      final int _cursorIndexOfAwards = CursorUtil.getColumnIndexOrThrow(_cursor, "awards");
      final int _cursorIndexOfBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "budget");
      final int _cursorIndexOfRateBlood = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_blood");
      final int _cursorIndexOfRateViolence = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_violence");
      final int _cursorIndexOfRateObsence = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_obsence");
      final int _cursorIndexOfRatePorn = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_porn");
      final int _cursorIndexOfRateHorror = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_horror");
      final int _cursorIndexOfPassProtect = CursorUtil.getColumnIndexOrThrow(_cursor, "pass_protect");
      final int _cursorIndexOfVis = CursorUtil.getColumnIndexOrThrow(_cursor, "vis");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfGenreStr = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_str");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfNameOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "name_orig");
      final Movie _result;
      // Only the first row is mapped, so extra matching link rows are ignored; with no row at all
      // the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new Movie();
        // Fields are filled with the same per-column rules as the list query: ints read directly,
        // text columns null-checked.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        if (_cursor.isNull(_cursorIndexOfDateModify)) {
          _result.dateModify = null;
        } else {
          _result.dateModify = _cursor.getString(_cursorIndexOfDateModify);
        }
        if (_cursor.isNull(_cursorIndexOfDateCreate)) {
          _result.dateCreate = null;
        } else {
          _result.dateCreate = _cursor.getString(_cursorIndexOfDateCreate);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.viewed = _cursor.getInt(_cursorIndexOfViewed);
        _result.year = _cursor.getInt(_cursorIndexOfYear);
        if (_cursor.isNull(_cursorIndexOfRateImdb)) {
          _result.rateImdb = null;
        } else {
          _result.rateImdb = _cursor.getString(_cursorIndexOfRateImdb);
        }
        if (_cursor.isNull(_cursorIndexOfRateKinopoisk)) {
          _result.rateKinopoisk = null;
        } else {
          _result.rateKinopoisk = _cursor.getString(_cursorIndexOfRateKinopoisk);
        }
        if (_cursor.isNull(_cursorIndexOfRateMpaa)) {
          _result.rateMpaa = null;
        } else {
          _result.rateMpaa = _cursor.getString(_cursorIndexOfRateMpaa);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _result.director = null;
        } else {
          _result.director = _cursor.getString(_cursorIndexOfDirector);
        }
        if (_cursor.isNull(_cursorIndexOfScenario)) {
          _result.scenario = null;
        } else {
          _result.scenario = _cursor.getString(_cursorIndexOfScenario);
        }
        if (_cursor.isNull(_cursorIndexOfActors)) {
          _result.actors = null;
        } else {
          _result.actors = _cursor.getString(_cursorIndexOfActors);
        }
        if (_cursor.isNull(_cursorIndexOfStudio)) {
          _result.studio = null;
        } else {
          _result.studio = _cursor.getString(_cursorIndexOfStudio);
        }
        if (_cursor.isNull(_cursorIndexOfHolder)) {
          _result.holder = null;
        } else {
          _result.holder = _cursor.getString(_cursorIndexOfHolder);
        }
        if (_cursor.isNull(_cursorIndexOfAwards)) {
          _result.awards = null;
        } else {
          _result.awards = _cursor.getString(_cursorIndexOfAwards);
        }
        if (_cursor.isNull(_cursorIndexOfBudget)) {
          _result.budget = null;
        } else {
          _result.budget = _cursor.getString(_cursorIndexOfBudget);
        }
        if (_cursor.isNull(_cursorIndexOfRateBlood)) {
          _result.rateBlood = null;
        } else {
          _result.rateBlood = _cursor.getString(_cursorIndexOfRateBlood);
        }
        if (_cursor.isNull(_cursorIndexOfRateViolence)) {
          _result.rateViolence = null;
        } else {
          _result.rateViolence = _cursor.getString(_cursorIndexOfRateViolence);
        }
        if (_cursor.isNull(_cursorIndexOfRateObsence)) {
          _result.rateObsence = null;
        } else {
          _result.rateObsence = _cursor.getString(_cursorIndexOfRateObsence);
        }
        if (_cursor.isNull(_cursorIndexOfRatePorn)) {
          _result.ratePorn = null;
        } else {
          _result.ratePorn = _cursor.getString(_cursorIndexOfRatePorn);
        }
        if (_cursor.isNull(_cursorIndexOfRateHorror)) {
          _result.rateHorror = null;
        } else {
          _result.rateHorror = _cursor.getString(_cursorIndexOfRateHorror);
        }
        _result.passProtect = _cursor.getInt(_cursorIndexOfPassProtect);
        if (_cursor.isNull(_cursorIndexOfVis)) {
          _result.vis = null;
        } else {
          _result.vis = _cursor.getString(_cursorIndexOfVis);
        }
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _result.poster = null;
        } else {
          _result.poster = _cursor.getString(_cursorIndexOfPoster);
        }
        if (_cursor.isNull(_cursorIndexOfGenreStr)) {
          _result.genreStr = null;
        } else {
          _result.genreStr = _cursor.getString(_cursorIndexOfGenreStr);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final String _tmpNameOrigin;
        if (_cursor.isNull(_cursorIndexOfNameOrigin)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrigin);
        }
        // As in the list query, name_orig goes through the setter rather than a field.
        _result.setNameOrigin(_tmpNameOrigin);
      } else {
        // No matching link row gives null, so callers must check the result before use.
        _result = null;
      }
      // The value is returned from inside try, but finally still closes the cursor and releases
      // the query first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to an int or a String and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
