/*
 * Implements the genre-link DAO on a RoomDatabase. The constructor builds two statement adapters
 * once, and insert and delete each run one of them inside a transaction. The two read methods bind
 * their arguments to a pooled query and copy each cursor row, field by field, into a Movie. They
 * then close the cursor and hand the statement back to the pool. The list query keeps every row it
 * reads, while the single lookup keeps only the first row or returns null, and every call blocks
 * on the caller's thread against the one shared database handle.
 */
package tv.calsabex.amazontv.dao;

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

import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.entity.MovieGenre;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieGenreDao_Impl implements MovieGenreDao {
  // Database handle shared by every method, used for the transaction calls, the
  // suspending-transaction check and both queries.
  private final RoomDatabase __db;

  // Created once and reused for each insert; it supplies the INSERT OR REPLACE text and binds a
  // MovieGenre into it.
  private final EntityInsertionAdapter<MovieGenre> __insertionAdapterOfMovieGenre;

  // Created once and reused for each delete; it matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<MovieGenre> __deletionAdapterOfMovieGenre;

  // Each adapter is an anonymous subclass that supplies only SQL text and a bind step, and Room's
  // base classes prepare and run the statement.
  public MovieGenreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieGenre = new EntityInsertionAdapter<MovieGenre>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so an id of 0 is never written as 0. An id of 7
        // is written as 7, and under OR REPLACE it replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `movies_genres` (`id`,`movie_id`,`genre_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieGenre value) {
        // Placeholder indexes are 1-based and follow the column list id, movie_id, genre_id, so
        // reordering the columns in the SQL means renumbering these binds together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMovieId());
        stmt.bindLong(3, value.getGenreId());
      }
    };
    this.__deletionAdapterOfMovieGenre = new EntityDeletionOrUpdateAdapter<MovieGenre>(__db) {
      @Override
      public String createQuery() {
        // A MovieGenre whose movie_id and genre_id match a stored row but whose id differs deletes
        // nothing, because only id is compared.
        return "DELETE FROM `movies_genres` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieGenre value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final MovieGenre movieGenre) {
    // Room rejects blocking DAO calls made inside a suspending transaction, and this check throws
    // in that case before any work starts.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back; the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieGenre.insert(movieGenre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MovieGenre movieGenre) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as insert: without setTransactionSuccessful being reached, the
    // delete is undone when the transaction ends.
    __db.beginTransaction();
    try {
      // handle reports how many rows were removed, but that count is dropped here, so an id with
      // no matching row passes silently.
      __deletionAdapterOfMovieGenre.handle(movieGenre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Movie> getMoviesByGenreId(final int genreId, final int offset, final int limit) {
    // Because the WHERE tests t2.genre_id, movies with no link row for genreId are dropped, so the
    // first LEFT JOIN behaves like an inner join. Rows come back in descending movie_id order
    // before the offset and limit apply.
    final String _sql = "SELECT t1.* FROM movies t1 LEFT JOIN movies_genres t2 ON t2.movie_id = t1.movie_id LEFT JOIN genres_movies t3 ON t3.genre_id = t2.genre_id WHERE t2.genre_id = ? ORDER BY t1.movie_id DESC LIMIT ?, ?;";
    // Pooled statement sized for three arguments; the finally block must release it so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind order must follow the placeholders: genreId, then offset, then limit.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, genreId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. Each lookup throws
      // IllegalArgumentException if the result set lacks that column, so renaming a movies column
      // breaks this method only when it runs.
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
      // The name_orig column feeds nameOrigin, which is later set through setNameOrigin rather
      // than by direct field assignment.
      final int _cursorIndexOfNameOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "name_orig");
      // The list is sized to the row count; an empty result gives an empty list, never null.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the ORDER
      // BY sequence.
      while (_cursor.moveToNext()) {
        final Movie _item;
        _item = new Movie();
        // Integer columns are read with getInt and no null check, so a SQL NULL in them is not
        // mapped to a Java null the way the text columns are.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        // Each text column maps SQL NULL to Java null explicitly; the same check-then-read pattern
        // repeats for every string field below.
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
        // passProtect is read as an int like id, viewed, year and type, with no null branch.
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
        final String _tmpNameOrigin;
        if (_cursor.isNull(_cursorIndexOfNameOrigin)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrigin);
        }
        // Unlike every other field, nameOrigin goes through its setter, so whatever setNameOrigin
        // does runs once per row.
        _item.setNameOrigin(_tmpNameOrigin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup or read throws.
      _cursor.close();
      // After release the pooled instance may be handed to another query, so it must not be
      // touched again here.
      _statement.release();
    }
  }

  @Override
  public Movie getMovieByGenreIdAndMovieId(final int genreId, final int movieId) {
    // Only the movies columns (t2.*) are selected. A link row whose movie_id has no movies row
    // still yields one row with every movie column NULL, and that row maps to a non-null Movie
    // with null string fields.
    final String _sql = "SELECT t2.*FROM movies_genres t1 LEFT JOIN movies t2    ON t2.movie_id = t1.movie_id WHERE t1.genre_id = ? AND t1.movie_id = ?;";
    // Two arguments are bound in placeholder order: genreId, then movieId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, genreId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, movieId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name lookups as the list query; a column missing from the result makes this throw
      // before any row is read.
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
      // Only the first row is read, and further matches are ignored; an empty result skips to the
      // null branch.
      if (_cursor.moveToFirst()) {
        _result = new Movie();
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
        _result.setNameOrigin(_tmpNameOrigin);
      } else {
        // Callers get null, not an exception, when no link row exists for the pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because these queries bind and read only ints and strings and so need no
  // type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
