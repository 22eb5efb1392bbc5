/*
 * Builds and opens the app's SQLite database through Room. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates the ten tables, then hands that callback to
 * the configured SQLite open helper factory. The delegate fills or notifies state shared with the
 * base class: mDatabase, mCallbacks and the invalidation tracker. The DAO getters each build their
 * implementation lazily against this instance and cache it, so all callers share one DAO per type.
 * clearAllTables empties every table in one transaction and then compacts the file, while the
 * converter and auto-migration methods report what the DAOs and schema require.
 */
package tv.calsabex.amazontv;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.calsabex.amazontv.dao.BookmarkDao;
import tv.calsabex.amazontv.dao.BookmarkDao_Impl;
import tv.calsabex.amazontv.dao.ChannelDao;
import tv.calsabex.amazontv.dao.ChannelDao_Impl;
import tv.calsabex.amazontv.dao.EpgDao;
import tv.calsabex.amazontv.dao.EpgDao_Impl;
import tv.calsabex.amazontv.dao.FavoriteChannelDao;
import tv.calsabex.amazontv.dao.FavoriteChannelDao_Impl;
import tv.calsabex.amazontv.dao.FavoriteDao;
import tv.calsabex.amazontv.dao.FavoriteDao_Impl;
import tv.calsabex.amazontv.dao.GenreMoviesDao;
import tv.calsabex.amazontv.dao.GenreMoviesDao_Impl;
import tv.calsabex.amazontv.dao.GroupDao;
import tv.calsabex.amazontv.dao.GroupDao_Impl;
import tv.calsabex.amazontv.dao.MovieDao;
import tv.calsabex.amazontv.dao.MovieDao_Impl;
import tv.calsabex.amazontv.dao.MovieGenreDao;
import tv.calsabex.amazontv.dao.MovieGenreDao_Impl;
import tv.calsabex.amazontv.dao.ScreenshotDao;
import tv.calsabex.amazontv.dao.ScreenshotDao_Impl;

/**
 * Room implementation of AppDatabase, loaded by name from Room.databaseBuilder(...).build().
 * Schema version 1. The CREATE statements below are the schema of the entities in dao/ and
 * entity/; onValidateSchema checks an existing file against the same tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its getter. Volatile lets the unlocked first
  // read in the getter see a DAO that another thread has fully built, so these fields must stay
  // volatile for the double-checked pattern to hold.
  private volatile MovieDao _movieDao;

  private volatile MovieGenreDao _movieGenreDao;

  private volatile ChannelDao _channelDao;

  private volatile EpgDao _epgDao;

  private volatile GroupDao _groupDao;

  private volatile FavoriteChannelDao _favoriteChannelDao;

  private volatile GenreMoviesDao _genreMoviesDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile ScreenshotDao _screenshotDao;

  private volatile BookmarkDao _bookmarkDao;

  // The Room base class calls this when the database is built. The returned helper opens the file
  // only when a connection is first requested, and RoomOpenHelper then chooses between
  // createAllTables, a migration, or validation by comparing the version and identity hash stored
  // on disk.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. A file with an older version needs a Migration from
    // the configuration; without one, destructive fallback drops and recreates the tables through
    // dropAllTables. The two strings after the delegate are the identity hash and the legacy hash.
    // They are equal here and must match the value createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every INTEGER column here is NOT NULL and every TEXT column accepts null;
        // onValidateSchema expects exactly these notNull flags, so changing one here without
        // changing it there makes validation fail. movie_id is a column of its own, separate from
        // the row key id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `movie_id` INTEGER NOT NULL, `date_modify` TEXT, `date_create` TEXT, `name` TEXT, `description` TEXT, `viewed` INTEGER NOT NULL, `year` INTEGER NOT NULL, `rate_imdb` TEXT, `rate_kinopoisk` TEXT, `rate_mpaa` TEXT, `country` TEXT, `director` TEXT, `scenario` TEXT, `actors` TEXT, `studio` TEXT, `holder` TEXT, `awards` TEXT, `budget` TEXT, `rate_blood` TEXT, `rate_violence` TEXT, `rate_obsence` TEXT, `rate_porn` TEXT, `rate_horror` TEXT, `pass_protect` INTEGER NOT NULL, `vis` TEXT, `poster` TEXT, `genre_str` TEXT, `type` INTEGER NOT NULL, `name_orig` TEXT)");
        // No index or uniqueness covers movie_id and genre_id, so the same pair can be stored more
        // than once, and lookups by either column scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies_genres` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `movie_id` INTEGER NOT NULL, `genre_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genres_movies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `genre_id` INTEGER NOT NULL, `name` TEXT)");
        // The unique index makes a second genres_movies row with an existing genre_id fail with a
        // constraint error, unless the insert uses a conflict strategy that replaces or ignores
        // it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_genres_movies_genre_id` ON `genres_movies` (`genre_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies_screenshots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screenshot_id` INTEGER NOT NULL, `movie_id` INTEGER NOT NULL, `screenshot_num` INTEGER NOT NULL, `url` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `hidden` INTEGER NOT NULL, `have_archive` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `protect` INTEGER NOT NULL)");
        // This index and the ones on Program.channel_id and Bookmark.owner_id serve lookups by
        // those columns. onValidateSchema expects each index under this exact name, so renaming
        // one here alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Channel_group_id` ON `Channel` (`group_id`)");
        // Group is an SQL keyword, so the backquotes around the table name are required in every
        // statement that names it, including DROP and DELETE below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Group` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_id` INTEGER NOT NULL, `name` TEXT, `color` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `day` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `name` TEXT, `description` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Program_channel_id` ON `Program` (`channel_id`)");
        // FavoriteChannel.owner_id has no foreign key, so deleting an Account leaves these rows in
        // place, unlike Bookmark rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteChannel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL)");
        // Account has only its id column, with no AUTOINCREMENT, so the row keeps the id it was
        // given. Bookmark's foreign key points at this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Once onOpen turns foreign keys on, each Bookmark row must name an existing Account id.
        // Through the CASCADE actions, deleting an Account deletes its bookmarks, and changing its
        // id rewrites their owner_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `channel_name` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `timeshift` INTEGER NOT NULL, `position` INTEGER NOT NULL, `day` TEXT, `movie_id` INTEGER NOT NULL, `poster` TEXT, `quality` TEXT, `episode_id` INTEGER NOT NULL, FOREIGN KEY(`owner_id`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Bookmark_owner_id` ON `Bookmark` (`owner_id`)");
        // room_master_table keeps the schema identity hash in a single row with id 42.
        // RoomOpenHelper reads it on each open and compares it with the hashes passed to the
        // delegate. Opening fails when the stored value matches neither, so this string and those
        // arguments must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '067c9760fb92970a4d59302a479822a2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `movies_genres`");
        _db.execSQL("DROP TABLE IF EXISTS `genres_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `movies_screenshots`");
        _db.execSQL("DROP TABLE IF EXISTS `Channel`");
        _db.execSQL("DROP TABLE IF EXISTS `Group`");
        _db.execSQL("DROP TABLE IF EXISTS `Program`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        // Callbacks run in list order, and a null list skips them; the same loop shape repeats in
        // onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Bookmark declares a foreign key, so SQLite is told to enforce foreign keys.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that observers of the tables
        // listed in createInvalidationTracker hear about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is sized to its table's column count, 30 here. TableInfo.Column takes the name,
        // SQL type, notNull, primary-key position and default value. id is at position 1 and every
        // other column is at 0, because the key has only one column.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(30);
        _columnsMovies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("date_modify", new TableInfo.Column("date_modify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("date_create", new TableInfo.Column("date_create", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_imdb", new TableInfo.Column("rate_imdb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_kinopoisk", new TableInfo.Column("rate_kinopoisk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_mpaa", new TableInfo.Column("rate_mpaa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("scenario", new TableInfo.Column("scenario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("actors", new TableInfo.Column("actors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("studio", new TableInfo.Column("studio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("holder", new TableInfo.Column("holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("awards", new TableInfo.Column("awards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("budget", new TableInfo.Column("budget", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_blood", new TableInfo.Column("rate_blood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_violence", new TableInfo.Column("rate_violence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_obsence", new TableInfo.Column("rate_obsence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_porn", new TableInfo.Column("rate_porn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("rate_horror", new TableInfo.Column("rate_horror", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("pass_protect", new TableInfo.Column("pass_protect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("vis", new TableInfo.Column("vis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("genre_str", new TableInfo.Column("genre_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovies.put("name_orig", new TableInfo.Column("name_orig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        // TableInfo.read loads the table as it exists in the file. equals compares name, columns,
        // foreign keys and indices, so an added column, a changed nullability or type, or a
        // missing index all fail here.
        final TableInfo _existingMovies = TableInfo.read(_db, "movies");
        // The first difference returns at once, so later tables go unchecked and the message names
        // only this table with its entity class, plus the expected and found descriptions.
        if (! _infoMovies.equals(_existingMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "movies(tv.calsabex.amazontv.entity.Movie).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        // This table has three columns and no indices, matching the CREATE statement; a duplicate
        // movie and genre pair passes validation because nothing constrains it.
        final HashMap<String, TableInfo.Column> _columnsMoviesGenres = new HashMap<String, TableInfo.Column>(3);
        _columnsMoviesGenres.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesGenres.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesGenres.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesGenres = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesGenres = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesGenres = new TableInfo("movies_genres", _columnsMoviesGenres, _foreignKeysMoviesGenres, _indicesMoviesGenres);
        final TableInfo _existingMoviesGenres = TableInfo.read(_db, "movies_genres");
        if (! _infoMoviesGenres.equals(_existingMoviesGenres)) {
          return new RoomOpenHelper.ValidationResult(false, "movies_genres(tv.calsabex.amazontv.entity.MovieGenre).\n"
                  + " Expected:\n" + _infoMoviesGenres + "\n"
                  + " Found:\n" + _existingMoviesGenres);
        }
        final HashMap<String, TableInfo.Column> _columnsGenresMovies = new HashMap<String, TableInfo.Column>(3);
        _columnsGenresMovies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenresMovies.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenresMovies.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenresMovies = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index must be unique, on genre_id ascending, under this exact name,
        // matching the CREATE UNIQUE INDEX above; a non-unique index of the same name would not be
        // equal.
        final HashSet<TableInfo.Index> _indicesGenresMovies = new HashSet<TableInfo.Index>(1);
        _indicesGenresMovies.add(new TableInfo.Index("index_genres_movies_genre_id", true, Arrays.asList("genre_id"), Arrays.asList("ASC")));
        final TableInfo _infoGenresMovies = new TableInfo("genres_movies", _columnsGenresMovies, _foreignKeysGenresMovies, _indicesGenresMovies);
        final TableInfo _existingGenresMovies = TableInfo.read(_db, "genres_movies");
        if (! _infoGenresMovies.equals(_existingGenresMovies)) {
          return new RoomOpenHelper.ValidationResult(false, "genres_movies(tv.calsabex.amazontv.entity.GenreMovies).\n"
                  + " Expected:\n" + _infoGenresMovies + "\n"
                  + " Found:\n" + _existingGenresMovies);
        }
        final HashMap<String, TableInfo.Column> _columnsMoviesScreenshots = new HashMap<String, TableInfo.Column>(7);
        _columnsMoviesScreenshots.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesScreenshots.put("screenshot_id", new TableInfo.Column("screenshot_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesScreenshots.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesScreenshots.put("screenshot_num", new TableInfo.Column("screenshot_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesScreenshots.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesScreenshots.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoviesScreenshots.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoviesScreenshots = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoviesScreenshots = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoviesScreenshots = new TableInfo("movies_screenshots", _columnsMoviesScreenshots, _foreignKeysMoviesScreenshots, _indicesMoviesScreenshots);
        final TableInfo _existingMoviesScreenshots = TableInfo.read(_db, "movies_screenshots");
        if (! _infoMoviesScreenshots.equals(_existingMoviesScreenshots)) {
          return new RoomOpenHelper.ValidationResult(false, "movies_screenshots(tv.calsabex.amazontv.entity.MovieScreenshot).\n"
                  + " Expected:\n" + _infoMoviesScreenshots + "\n"
                  + " Found:\n" + _existingMoviesScreenshots);
        }
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(9);
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("have_archive", new TableInfo.Column("have_archive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("protect", new TableInfo.Column("protect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(1);
        // The second argument is false, so this index is non-unique, matching the plain CREATE
        // INDEX on group_id.
        _indicesChannel.add(new TableInfo.Index("index_Channel_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "Channel");
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "Channel(tv.calsabex.amazontv.entity.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroup.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroup = new HashSet<TableInfo.Index>(0);
        // The table name is passed without backquotes because TableInfo.read quotes it itself when
        // it queries the file.
        final TableInfo _infoGroup = new TableInfo("Group", _columnsGroup, _foreignKeysGroup, _indicesGroup);
        final TableInfo _existingGroup = TableInfo.read(_db, "Group");
        if (! _infoGroup.equals(_existingGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "Group(tv.calsabex.amazontv.entity.Group).\n"
                  + " Expected:\n" + _infoGroup + "\n"
                  + " Found:\n" + _existingGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(7);
        _columnsProgram.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(1);
        // Program's channel_id index is non-unique, so many programme rows can share one channel.
        _indicesProgram.add(new TableInfo.Index("index_Program_channel_id", false, Arrays.asList("channel_id"), Arrays.asList("ASC")));
        final TableInfo _infoProgram = new TableInfo("Program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        final TableInfo _existingProgram = TableInfo.read(_db, "Program");
        if (! _infoProgram.equals(_existingProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "Program(tv.calsabex.amazontv.entity.Program).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteChannel = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteChannel.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteChannel.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteChannel = new TableInfo("FavoriteChannel", _columnsFavoriteChannel, _foreignKeysFavoriteChannel, _indicesFavoriteChannel);
        final TableInfo _existingFavoriteChannel = TableInfo.read(_db, "FavoriteChannel");
        if (! _infoFavoriteChannel.equals(_existingFavoriteChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteChannel(tv.calsabex.amazontv.entity.FavoriteChannel).\n"
                  + " Expected:\n" + _infoFavoriteChannel + "\n"
                  + " Found:\n" + _existingFavoriteChannel);
        }
        // The expected Account table has one key column and no foreign keys or indices; Bookmark's
        // foreign key, checked below, depends on this id.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(1);
        _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "Account");
        if (! _infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(tv.calsabex.amazontv.entity.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(15);
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("timeshift", new TableInfo.Column("timeshift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("quality", new TableInfo.Column("quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(1);
        // The expected key links owner_id to Account.id with CASCADE for both the delete and
        // update actions, mirroring the FOREIGN KEY clause. Changing either action in the CREATE
        // statement alone makes validation fail.
        _foreignKeysBookmark.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("owner_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(1);
        _indicesBookmark.add(new TableInfo.Index("index_Bookmark_owner_id", false, Arrays.asList("owner_id"), Arrays.asList("ASC")));
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "Bookmark(tv.calsabex.amazontv.entity.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Reached only when all ten tables match, in the order they are checked above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "067c9760fb92970a4d59302a479822a2", "067c9760fb92970a4d59302a479822a2");
    // The helper gets the configured file name and this callback. A null name, as Room's in-memory
    // builder gives, opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one set on the builder, or Room's default. The returned helper is what
    // getOpenHelper later gives back, for example in clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movies","movies_genres","genres_movies","movies_screenshots","Channel","Group","Program","FavoriteChannel","Account","Bookmark");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening the writable database runs the delegate's create, migrate, validate and open steps
    // first if the file is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `movies_genres`");
      _db.execSQL("DELETE FROM `genres_movies`");
      _db.execSQL("DELETE FROM `movies_screenshots`");
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `Group`");
      _db.execSQL("DELETE FROM `Program`");
      _db.execSQL("DELETE FROM `FavoriteChannel`");
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `Bookmark`");
      // Without this call endTransaction rolls back, so a DELETE that throws leaves every table as
      // it was.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and, on older versions, turns enforcement
      // back on, even when a DELETE throws.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint copies the changes back into the main file, and VACUUM then shrinks
      // it. VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
      // open; the cursor from the checkpoint query is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MovieDao.class, MovieDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieGenreDao.class, MovieGenreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpgDao.class, EpgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteChannelDao.class, FavoriteChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GenreMoviesDao.class, GenreMoviesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScreenshotDao.class, ScreenshotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public MovieDao getMovieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  @Override
  public MovieGenreDao getMovieGenreDao() {
    if (_movieGenreDao != null) {
      return _movieGenreDao;
    } else {
      synchronized(this) {
        if(_movieGenreDao == null) {
          _movieGenreDao = new MovieGenreDao_Impl(this);
        }
        return _movieGenreDao;
      }
    }
  }

  @Override
  public ChannelDao getChannelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public EpgDao getEpgDao() {
    if (_epgDao != null) {
      return _epgDao;
    } else {
      synchronized(this) {
        if(_epgDao == null) {
          _epgDao = new EpgDao_Impl(this);
        }
        return _epgDao;
      }
    }
  }

  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public FavoriteChannelDao getFavoriteChannelDao() {
    if (_favoriteChannelDao != null) {
      return _favoriteChannelDao;
    } else {
      synchronized(this) {
        if(_favoriteChannelDao == null) {
          _favoriteChannelDao = new FavoriteChannelDao_Impl(this);
        }
        return _favoriteChannelDao;
      }
    }
  }

  @Override
  public GenreMoviesDao getGenreMoviesDao() {
    if (_genreMoviesDao != null) {
      return _genreMoviesDao;
    } else {
      synchronized(this) {
        if(_genreMoviesDao == null) {
          _genreMoviesDao = new GenreMoviesDao_Impl(this);
        }
        return _genreMoviesDao;
      }
    }
  }

  @Override
  public FavoriteDao vodFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public ScreenshotDao screenshotDao() {
    if (_screenshotDao != null) {
      return _screenshotDao;
    } else {
      synchronized(this) {
        if(_screenshotDao == null) {
          _screenshotDao = new ScreenshotDao_Impl(this);
        }
        return _screenshotDao;
      }
    }
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}
