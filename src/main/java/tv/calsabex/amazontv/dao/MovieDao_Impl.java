/*
 * Saves and reads movie records in the `movies` table of a Room database. Writes go through one
 * insertion adapter, which binds all thirty columns in a fixed order inside a transaction. Reads
 * take a pooled statement, bind their arguments and run it on the shared database. They then copy
 * each cursor row, column by column, into a new Movie. The lookup by movie_id returns at most one
 * object, while the paged listing and the text search return lists bounded by a LIMIT offset and
 * count. Each read closes its cursor and releases its statement in a finally block, so a failure
 * partway through a read still returns the statement to its pool.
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

import tv.calsabex.amazontv.entity.Movie;

/**
 * Implements MovieDao with hand-written SQL strings. Its whole state is the two final fields set
 * once in the constructor, and every method below works through them.
 */
public final class MovieDao_Impl implements MovieDao {
  /**
   * The database that every query runs against and that the insert opens its transaction on. It is
   * set once here and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and its binder together. Building it once lets each insert reuse the same
   * statement text instead of assembling it per call.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  /**
   * Takes the database and builds the adapter against that same instance, so the adapter always
   * writes into the database this DAO reads from.
   */
  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a primary key or
        // unique constraint replaces it instead of failing. nullif(?, 0) turns a bound id of 0
        // into NULL. When id is the table's integer primary key, SQLite then chooses a fresh key.
        // For example, a new Movie with id 0 gets a new row, while one with id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `movies` (`id`,`movie_id`,`date_modify`,`date_create`,`name`,`description`,`viewed`,`year`,`rate_imdb`,`rate_kinopoisk`,`rate_mpaa`,`country`,`director`,`scenario`,`actors`,`studio`,`holder`,`awards`,`budget`,`rate_blood`,`rate_violence`,`rate_obsence`,`rate_porn`,`rate_horror`,`pass_protect`,`vis`,`poster`,`genre_str`,`type`,`name_orig`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the thirty placeholders in the same order as the column list above, so placeholder n
      // must carry the value for the n-th column. Adding, removing or reordering a column
      // therefore means changing the query, this method and all three readers together.
      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // The int fields are bound directly and can never be NULL. Only the id is special: a 0
        // here reaches the table as NULL through nullif.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.movieId);
        // Each String field is checked first, so a null reference is written as SQL NULL instead
        // of being handed to bindString. For example, a Movie with no dateModify leaves column 3
        // NULL.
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
        // viewed and year are ints, so a Movie whose values were never set stores 0 in both
        // columns, not NULL.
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
        // passProtect is the one numeric value among the string columns near the end. It goes to
        // index 25, between rate_horror at 24 and vis at 26.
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
        // type is an int bound at index 29, so the only column left after it is name_orig at 30.
        stmt.bindLong(29, value.type);
        // The last column goes through the getNameOrigin accessor rather than a field. Both the
        // null check and the bind call it, so what reaches name_orig is whatever that accessor
        // returns at bind time.
        if (value.getNameOrigin() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNameOrigin());
        }
      }
    };
  }

  /**
   * Writes one Movie in its own transaction. A key clash replaces the stored row, as the adapter's
   * SQL says, instead of raising an error.
   */
  @Override
  public void insert(final Movie movie) {
    // Stops the call when the current thread is inside a suspending transaction, which a blocking
    // write like this one cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the Movie through bind above and executes the insert on the reused
      // statement.
      __insertionAdapterOfMovie.insert(movie);
      // Success is marked only after insert returns. If insert throws, the transaction stays
      // unmarked, and endTransaction below rolls the write back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed. It
      // commits only when the success flag was set above.
      __db.endTransaction();
    }
  }

  /**
   * Finds one movie by its movie_id and returns null when no row matches. If several rows share
   * the value, only the first one the cursor yields is returned, and without ORDER BY that choice
   * is up to SQLite.
   */
  @Override
  public Movie getMovieByMovieId(final int movieId) {
    final String _sql = "SELECT * FROM movies WHERE movie_id=?;";
    // acquire takes a pooled statement sized for one argument. It must be released once after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the only argument goes to index 1.
    _statement.bindLong(_argIndex, movieId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The returned cursor belongs to this method and
    // is closed in the finally block.
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. If the result lacks any
      // of these thirty names, getColumnIndexOrThrow throws here, before a single field is filled.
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
      final int _cursorIndexOfNameOrig = CursorUtil.getColumnIndexOrThrow(_cursor, "name_orig");
      final Movie _result;
      // moveToFirst returns false on an empty result, and that is the only path that makes this
      // method return null.
      if(_cursor.moveToFirst()) {
        _result = new Movie();
        // On Android's SQLite cursors, getInt on a NULL cell yields 0, so the integer columns are
        // read without a null check.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        // String columns are checked with isNull, so a NULL cell leaves the field null instead of
        // being read as text.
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
        // viewed and year are plain ints, read straight from the cursor like the two ids above.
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
        // passProtect is read as an int, matching how bind stores it at index 25.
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
        // name_orig is read into a local and passed to setNameOrigin, the counterpart of the
        // getter used when binding.
        final String _tmpNameOrigin;
        if (_cursor.isNull(_cursorIndexOfNameOrig)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrig);
        }
        _result.setNameOrigin(_tmpNameOrigin);
      } else {
        _result = null;
      }
      // The return value is computed before the finally block runs. The Movie holds plain values
      // taken out of the cursor, so closing the cursor afterwards leaves it intact.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of movies, highest movie_id first. In SQLite's LIMIT a, b form, the first
   * value is rows skipped and the second is the maximum returned. So offset 20 and limit 10 give
   * the 21st through 30th rows in descending movie_id order. An offset past the end gives an empty
   * list, and a negative limit means no cap in SQLite.
   */
  @Override
  public List<Movie> getMovies(final int offset, final int limit) {
    final String _sql = "SELECT * FROM movies ORDER BY movie_id DESC LIMIT ?, ?;";
    // The statement is sized for exactly two arguments, matching the two placeholders in LIMIT ?,
    // ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // offset must go to the first placeholder because LIMIT ?, ? reads it as the skip count.
    // Swapping the bindings would turn offset 20, limit 10 into skipping 10 rows and returning up
    // to 20.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Same guard as in the other methods: this blocking read refuses to run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same thirty name lookups as in the single-row read. Their names must stay in step with
      // the column list in the insert SQL.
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
      final int _cursorIndexOfNameOrig = CursorUtil.getColumnIndexOrThrow(_cursor, "name_orig");
      // Pre-sizing to the cursor's row count means the backing array is allocated once. For a page
      // of 10 rows, the list never has to grow.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once. On an empty
      // result it never runs, and the method returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final Movie _item;
        // A fresh Movie per row keeps the list entries separate from one another.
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
        // Integer columns again skip the null check, since a NULL cell reads as 0.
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
        // passProtect is read as an int, matching the numeric bind at index 25.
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
        if (_cursor.isNull(_cursorIndexOfNameOrig)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrig);
        }
        // name_orig goes through setNameOrigin, as in the single-row read, rather than a direct
        // field write.
        _item.setNameOrigin(_tmpNameOrigin);
        // Rows are appended in cursor order, so the list keeps the query's movie_id DESC ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the pooled statement, whether the loop finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds movies whose name, name_orig or description contains query as a substring, paged by
   * offset and limit. There is no ORDER BY, so the row order, and with it which rows fall on each
   * page, is left to SQLite.
   */
  @Override
  public List<Movie> getSimilarMoviesByQuery(final String query, final int offset,
      final int limit) {
    // '%' || ? || '%' wraps the argument in wildcards inside SQL, so the query star becomes the
    // pattern %star%. SQLite's LIKE ignores case for ASCII letters by default. A NULL cell in any
    // of the three columns never matches its condition.
    final String _sql = "SELECT * FROM movies WHERE name LIKE '%' || ? || '%' OR name_orig LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' LIMIT ?, ?;";
    // Five placeholders: the same text three times for the three LIKE conditions, then offset and
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Each ? takes its own value, so the same string is bound three times. A null query binds NULL
    // to all three, which makes every pattern NULL. No row then matches, and the method returns an
    // empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    // offset and limit take indexes 4 and 5, after the three text arguments. With offset 0 and
    // limit 25, up to the first 25 matches come back.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    // The same transaction guard as the other reads, placed after binding and before the query
    // runs.
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same thirty name-based column lookups as the two reads above. They throw when a column
      // is missing from the result.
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
      final int _cursorIndexOfNameOrig = CursorUtil.getColumnIndexOrThrow(_cursor, "name_orig");
      // Sized from the number of matching rows, which the LIMIT caps at the requested page size.
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      // Visits each matching row once and leaves the list empty when nothing matched.
      while(_cursor.moveToNext()) {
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
        // viewed and year read as 0 when their cells are NULL, because getInt has no null state.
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
        // passProtect is read as an int, matching its numeric bind at index 25.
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
        // type is read as an int, mirroring its bind at index 29.
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final String _tmpNameOrigin;
        if (_cursor.isNull(_cursorIndexOfNameOrig)) {
          _tmpNameOrigin = null;
        } else {
          _tmpNameOrigin = _cursor.getString(_cursorIndexOfNameOrig);
        }
        // name_orig is set through the accessor, as in both other readers, so all three readers
        // fill a Movie the same way.
        _item.setNameOrigin(_tmpNameOrigin);
        // Matches are appended in the order SQLite produced them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including when a column
      // lookup fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed, since every column maps to an int or a String that
   * the cursor and statement handle directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
