/*
 * Stores and reads Movie rows in the SQLite table movies through a Room database. The constructor
 * builds an insertion adapter that holds the INSERT text and copies each Movie field into one of
 * 30 positional parameters, and insert runs that adapter inside a transaction. The three read
 * methods follow the same steps. Each binds its arguments to a pooled RoomSQLiteQuery and runs it
 * through DBUtil. It then resolves every column index by name once, copies each row into a new
 * Movie with SQL NULL text kept as Java null, and closes the cursor and releases the statement in
 * a finally block. Every method that touches the database first calls
 * assertNotSuspendingTransaction.
 */
package tv.calsabex.amazontv.data.dao;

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

import tv.calsabex.amazontv.data.entity.Movie;

/**
 * Implements MovieDao on top of the RoomDatabase handed to the constructor. Its only state is that
 * database and the insertion adapter built from it, both fixed at construction.
 */
@SuppressWarnings("unchecked")
public final class MovieDao_Impl implements MovieDao {
  /**
   * Every transaction, query and statement in this class runs against this database. The caller
   * supplies it and this class never replaces it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement text and the per-field binding logic, so insert only has to hand it
   * a Movie.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is tied to the same database as the queries, so its writes and the reads below
    // see the same tables.
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // The column list order defines parameter positions 1 to 30, which bind must follow
        // exactly; adding or moving a column means renumbering every bindX call below. OR ABORT
        // makes a constraint conflict abort the statement with an exception rather than skip or
        // replace the row. nullif(?, 0) turns an id of 0 into NULL, so a Movie whose id was never
        // set is stored with NULL in id. For an INTEGER PRIMARY KEY column, SQLite then picks the
        // key.
        return "INSERT OR ABORT INTO `movies` (`id`,`movie_id`,`date_modify`,`date_create`,`name`,`description`,`viewed`,`year`,`rate_imdb`,`rate_kinopoisk`,`rate_mpaa`,`country`,`director`,`scenario`,`actors`,`studio`,`holder`,`awards`,`budget`,`rate_blood`,`rate_violence`,`rate_obsence`,`rate_porn`,`rate_horror`,`pass_protect`,`vis`,`poster`,`genre_str`,`type`,`name_orig`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per inserted Movie with a fresh set of parameters. Positions here must match
      // the column order in createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // The int fields are bound with bindLong and need no null check. Example: id 0 reaches
        // nullif(0, 0) and is stored as NULL, while id 7 is stored as 7.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.movieId);
        // Android's bindString rejects a null String with an exception. Each nullable text field
        // is therefore checked first and bound as SQL NULL when it is null, and the same pattern
        // repeats for every String column up to position 30.
        if (value.dateModify == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dateModify);
        }
        if (value.dateCreate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dateCreate);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        // viewed and year are ints, so an unset value is stored as 0, not NULL.
        stmt.bindLong(7, value.viewed);
        stmt.bindLong(8, value.year);
        if (value.rateImdb == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.rateImdb);
        }
        if (value.rateKinopoisk == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.rateKinopoisk);
        }
        if (value.rateMpaa == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.rateMpaa);
        }
        if (value.country == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.country);
        }
        if (value.director == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.director);
        }
        if (value.scenario == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.scenario);
        }
        if (value.actors == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.actors);
        }
        if (value.studio == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.studio);
        }
        if (value.holder == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.holder);
        }
        if (value.awards == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.awards);
        }
        if (value.budget == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.budget);
        }
        if (value.rateBlood == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.rateBlood);
        }
        if (value.rateViolence == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.rateViolence);
        }
        if (value.rateObsence == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.rateObsence);
        }
        if (value.ratePorn == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.ratePorn);
        }
        if (value.rateHorror == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.rateHorror);
        }
        // passProtect is an int and goes to position 25, between rate_horror and vis, matching the
        // column list.
        stmt.bindLong(25, value.passProtect);
        if (value.vis == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.vis);
        }
        if (value.poster == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.poster);
        }
        if (value.genreStr == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.genreStr);
        }
        // type is an int bound at position 29. It is read back with getInt, so the round trip
        // keeps the value unchanged.
        stmt.bindLong(29, value.type);
        // The name_orig column is filled through getNameOrigin rather than a field. Whatever that
        // accessor returns, including null, is what gets stored.
        if (value.getNameOrigin() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNameOrigin());
        }
      }
    };
  }

  /**
   * Writes one Movie in its own transaction. A constraint conflict from OR ABORT propagates to the
   * caller as an exception.
   */
  @Override
  public void insert(final Movie movie) {
    // Room checks that this call is not made from inside a suspending transaction before opening a
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovie.insert(movie);
      // Reached only when the adapter insert returns normally. If it throws, the transaction is
      // never marked successful.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction always ends. It commits when marked successful and rolls
      // back otherwise, for example after an aborted insert.
      __db.endTransaction();
    }
  }

  /**
   * Looks up a movie by its movie_id column, not by the id key. The query has no ORDER BY, so when
   * several rows share a movie_id, which one is returned is up to SQLite.
   */
  @Override
  public Movie getByMovieId(final int movie_id) {
    final String _sql = "SELECT * FROM movies WHERE movie_id=?;";
    // Borrows a pooled query object with one argument slot. It must go back to the pool through
    // release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, movie_id);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as SQLite returns it, without copying it into memory
    // first. The null argument means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * leaves column order to the table, so each index is found by name. A missing
      // column makes getColumnIndexOrThrow throw here, before any row is read.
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
      // moveToFirst returns false on an empty result, which leads to the null branch. Only the
      // first row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new Movie();
        // Int columns are read without a null check. Android's SQLite cursor returns 0 for a NULL
        // value, so a NULL movie_id would come back as 0.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        // Text columns check isNull first, so NULL in the table becomes a Java null field, the
        // mirror of bindNull in the adapter.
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
        // name_orig is read into a local and passed to setNameOrigin, matching the getter used
        // when binding.
        final String _tmpNameOrigin;
        if (_cursor.isNull(_cursorIndexOfNameOrigin)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrigin);
        }
        _result.setNameOrigin(_tmpNameOrigin);
      } else {
        // No row matched movie_id, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool. Both run even if reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of movies, newest movie_id first. An empty table or an offset past the end
   * yields an empty list, never null.
   */
  @Override
  public List<Movie> getAll(final int start, final int max) {
    // In SQLite's LIMIT a, b form, the first value is the offset and the second is the row count.
    // Example: start 20, max 10 skips the 20 highest movie_id rows and returns the next 10. A
    // negative max means no upper bound in SQLite.
    final String _sql = "SELECT * FROM movies ORDER BY movie_id DESC LIMIT ?, ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // start is bound to the first placeholder, the offset.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    // max is bound to the second placeholder, the row count.
    _statement.bindLong(_argIndex, max);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups happen once per query, outside the row loop, so each row is read by cached
      // position.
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
      // The list is sized from the cursor's row count. With no rows it is empty and the loop below
      // does not run.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // stops after the last row.
      while(_cursor.moveToNext()) {
        final Movie _item;
        // A new Movie is built per row, so no instance is shared between list entries.
        _item = new Movie();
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
        // NULL in viewed or year reads back as 0 here, as with every int column.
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
        // passProtect is read as an int like the other numeric columns. A NULL stored there comes
        // back as 0.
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
        // The original name goes through the setter, as in getByMovieId.
        _item.setNameOrigin(_tmpNameOrigin);
        // Items are appended in cursor order, so the list keeps the descending movie_id order from
        // the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the pooled query after closing the cursor lets another call reuse it. The
      // statement must not be touched after this point.
      _statement.release();
    }
  }

  /**
   * Searches name, name_orig and description for term as a substring and returns at most max rows
   * after skipping start. The query has no ORDER BY, so row order is whatever SQLite returns.
   * Example: term "star", start 0, max 5 returns up to five rows whose name, original name or
   * description contains "star".
   */
  @Override
  public List<Movie> getLike(final String term, final int start, final int max) {
    // Each '%' || ? || '%' wraps the term in wildcards. The term is not escaped, so any % or _ it
    // contains acts as a wildcard too. SQLite's default LIKE ignores case for ASCII letters only.
    final String _sql = "SELECT * FROM movies WHERE name LIKE '%' || ? || '%' OR name_orig LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' LIMIT ?, ?;";
    // Five argument slots: the term three times, then offset and count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Each ? is its own parameter, so the same term is bound at positions 1, 2 and 3. A null term
    // binds NULL, '%' || NULL || '%' is NULL, and no row matches, so the result is an empty list.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 2;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 3;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 4;
    // Offset and count go to positions 4 and 5 and follow the same LIMIT a, b rule as getAll.
    _statement.bindLong(_argIndex, start);
    _argIndex = 5;
    _statement.bindLong(_argIndex, max);
    __db.assertNotSuspendingTransaction();
    // Runs the search with the same plain-cursor settings as the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty match set gives an empty list, not null.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Row mapping is the same as in getAll, so a change to the Movie columns must be made in
        // all three read methods and in bind.
        final Movie _item;
        _item = new Movie();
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
        // The original name is set through the setter before the item joins the result list.
        _item.setNameOrigin(_tmpNameOrigin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to Room only after the cursor is closed, even when mapping
      // throws.
      _statement.release();
    }
  }

  /**
   * Returns no converter classes, since every column maps directly to an int or a String field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
