/*
 * Wraps the bookmark DAO taken from the injected database. Reads run synchronously on the caller's
 * thread and return their results directly. Inserts, updates and deletes are queued on the
 * database's shared writer executor and return before the write has run, so a read made right
 * after a write may not see it yet.
 */
package tv.calsabex.amazontv.data.repository;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.dao.BookmarkDao;
import tv.calsabex.amazontv.data.entity.Bookmark;

public class BookmarkRepository {
    private final BookmarkDao bookmarkDao;

    @Inject
    public BookmarkRepository(AppDatabase db) {
        this.bookmarkDao = db.bookmarkDao();
    }

    public List<Bookmark> getAll(int type, int ownerId) {
        return bookmarkDao.getAllByTypeAndOwnerId(type, ownerId);
    }

    public void deleteById(int id) {
        // execute gives the caller no completion signal, so code that needs the row gone must not
        // rely on this returning.
        AppDatabase.databaseWriterExecutor.execute(() -> bookmarkDao.deleteById(id));
    }

    public void deleteAllByTypeAndOwnerId(int type, int ownerId) {
        AppDatabase.databaseWriterExecutor.execute(() -> bookmarkDao.deleteAllByTypeAndOwnerId(type, ownerId));
    }

    public Bookmark getByChannelIdAndGuideStart(int channelId, int start) {
        return bookmarkDao.getByChannelIdAndGuideStart(channelId, start);
    }

    public void insert(Bookmark bookmark) {
        AppDatabase.databaseWriterExecutor.execute(() -> bookmarkDao.insert(bookmark));
    }

    public void update(Bookmark bookmark) {
        AppDatabase.databaseWriterExecutor.execute(() -> bookmarkDao.update(bookmark));
    }

    public Bookmark getByVideoId(int videoId) {
        return bookmarkDao.getByVideoId(videoId);
    }

    /**
     * Passes episodeId to the DAO's serial-episode lookup as the episode key alongside videoId.
     */
    public Bookmark getByVideoIdAndEpisodeId(int videoId, int episodeId) {
        return bookmarkDao.getByVideoIdAndSerialEpisode(videoId, episodeId);
    }
}
