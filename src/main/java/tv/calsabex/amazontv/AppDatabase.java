/*
 * Room database that exposes DAO accessors and hands out one shared instance, built lazily by
 * getDatabase with double-checked locking. The instance uses the file named by App.DATABASE,
 * allows queries on the main thread, logs once when the file is first created, and has no
 * migrations registered. A fixed pool of four threads is exposed for write work.
 */
package tv.calsabex.amazontv;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.calsabex.amazontv.dao.BookmarkDao;
import tv.calsabex.amazontv.dao.ChannelDao;
import tv.calsabex.amazontv.dao.EpgDao;
import tv.calsabex.amazontv.dao.FavoriteChannelDao;
import tv.calsabex.amazontv.dao.FavoriteDao;
import tv.calsabex.amazontv.dao.GenreMoviesDao;
import tv.calsabex.amazontv.dao.GroupDao;
import tv.calsabex.amazontv.dao.MovieDao;
import tv.calsabex.amazontv.dao.MovieGenreDao;
import tv.calsabex.amazontv.dao.ScreenshotDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract MovieDao getMovieDao();

    public abstract MovieGenreDao getMovieGenreDao();

    public abstract ChannelDao getChannelDao();

    public abstract EpgDao getEpgDao();

    public abstract GroupDao getGroupDao();

    public abstract FavoriteChannelDao getFavoriteChannelDao();

    public abstract GenreMoviesDao getGenreMoviesDao();

    public abstract FavoriteDao vodFavoriteDao();

    public abstract ScreenshotDao screenshotDao();

    public abstract BookmarkDao getBookmarkDao();

    private static final int NUMBER_OF_THREADS = 4;

    /**
     * volatile makes a thread that skips the lock see a fully built instance at the first null
     * check.
     */
    private static volatile AppDatabase INSTANCE;

    /**
     * Created when the class loads, with a fixed count of NUMBER_OF_THREADS threads.
     */
    public static final ExecutorService databaseWriterExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    /**
     * The context matters only on the first successful call; later calls ignore it and return the
     * existing instance.
     */
    public static AppDatabase getDatabase (final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            context,
                            AppDatabase.class,
                            App.DATABASE)
                            .allowMainThreadQueries()
                            .addCallback(new RoomDatabase.Callback() {

                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);

                                    Log.wtf("test", "database created");
                                }

                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    super.onOpen(db);
                                }
                            })
                            .addMigrations()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
