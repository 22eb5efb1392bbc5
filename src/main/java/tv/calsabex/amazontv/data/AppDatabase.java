/*
 * Provides one shared Room database for the app: getDatabase builds it lazily under a class lock
 * and returns the same instance afterwards, and the abstract accessors hand out the DAOs Room
 * generates. Opening an older file runs MIGRATION_1_2 and then MIGRATION_2_3 in order, adding the
 * screenshots table and movies.name_orig, then the inbox table. Background work can go through the
 * shared four-thread databaseWriterExecutor, although queries on the main thread are also allowed.
 */
package tv.calsabex.amazontv.data;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.calsabex.amazontv.data.dao.BookmarkDao;
import tv.calsabex.amazontv.data.dao.ChannelDao;
import tv.calsabex.amazontv.data.dao.EpgDao;
import tv.calsabex.amazontv.data.dao.InboxDao;
import tv.calsabex.amazontv.data.dao.MovieDao;
import tv.calsabex.amazontv.data.dao.MovieGenreDao;
import tv.calsabex.amazontv.data.dao.ScreenshotDao;
import tv.calsabex.amazontv.data.dao.SearchRecentDao;
import tv.calsabex.amazontv.data.dao.TVFavoriteDao;
import tv.calsabex.amazontv.data.dao.TVGroupDao;
import tv.calsabex.amazontv.data.dao.VodFavDao;
import tv.calsabex.amazontv.data.dao.VodGenreDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Room generates the implementation behind each abstract DAO accessor, so none of them is
     * written by hand.
     */
    public abstract ChannelDao channelDao();
    public abstract MovieDao movieDao();
    public abstract MovieGenreDao movieGenreDao();
    public abstract TVGroupDao tvGroupDao();
    public abstract TVFavoriteDao tvFavoriteDao();
    public abstract ScreenshotDao screenshotDao();
    /**
     * The EPG DAO is exposed under the name guideDao.
     */
    public abstract EpgDao guideDao();
    public abstract SearchRecentDao searchRecentDao();
    public abstract InboxDao inboxDao();
    /**
     * VodFavDao is exposed under the name vodFavoriteDao.
     */
    public abstract VodFavDao vodFavoriteDao();
    public abstract VodGenreDao vodGenreDao();
    public abstract BookmarkDao bookmarkDao();

    // volatile so that every thread sees the latest instance
    private static volatile AppDatabase INSTANCE;

    // Creating an Executor (thread pool) that can be used to execute db operations
    // asynchronously on a background thread.
    private static final int NUMBER_OF_THREADS = 4;
    /**
     * The pool is created when the class loads and is shared by all callers; at most four tasks
     * run at once, and further tasks wait in its unbounded queue.
     */
    public static final ExecutorService databaseWriterExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    /**
     * Creates or fetches an instance of database.
     *
     * @param context Context
     * @return Database instance
     */
    public static AppDatabase getDatabase(final Context context) {
        // The unlocked check lets every call after the first return without taking the lock. The
        // second check inside the lock stops two threads that both saw null from building two
        // databases.
        if (INSTANCE == null) {
            // synchronized means only one thread can access a resource at a given point of time
            synchronized (AppDatabase.class) {
                // if instance hasn't been created yet
                if (INSTANCE == null) {
                    // Only the context passed on the first successful call is used, and later
                    // calls ignore their argument. allowMainThreadQueries lets DAO calls run on
                    // the UI thread without Room throwing.
                    INSTANCE = Room.databaseBuilder(context, AppDatabase.class, AppDatabaseConstants.DATABASE_NAME)
                            .allowMainThreadQueries()
                            .addCallback(new Callback() {
                                // Runs only when the database file is first created, not after a
                                // migration; it only writes a log line.
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                    Log.d("test", "database created");
                                }

                                // Runs on every open, after any migration has finished.
                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    super.onOpen(db);
                                    Log.d("test", "database opened");
                                }
                            })
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .build();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Upgrades a version 1 file to version 2. Room validates the migrated tables against the
     * entity definitions and throws on a mismatch, so the SQL here must give the same columns,
     * types and nullability as the entities.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE screenshots"
                    + " (id INTEGER PRIMARY KEY NOT NULL,"
                    + "screenshot_id INTEGER NOT NULL DEFAULT 0,"
                    + "movie_id INTEGER NOT NULL DEFAULT 0,"
                    + "url VARCHAR DEFAULT NULL,"
                    + "width INTEGER NOT NULL DEFAULT 0,"
                    + "height INTEGER NOT NULL DEFAULT 0);");

            // Movie rows that already exist get NULL in name_orig.
            database.execSQL("ALTER TABLE movies ADD name_orig VARCHAR DEFAULT NULL;");

        }
    };

    /**
     * Runs after MIGRATION_1_2 when a version 1 file is opened, so such a database ends up with
     * screenshots, name_orig and inbox.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
           // read is stored as an INTEGER defaulting to 0, since SQLite has no boolean type.
           database.execSQL("CREATE TABLE inbox"
                              + " (id INTEGER PRIMARY KEY NOT NULL,"
                              + "origin_id INTEGER NOT NULL DEFAULT 0,"
                              + "date INTEGER NOT NULL DEFAULT 0,"
                              + "title VARCHAR DEFAULT NULL,"
                              + "body VARCHAR DEFAULT NULL,"
                              + "read INTEGER NOT NULL DEFAULT 0 );");
        }
    };
}
