/*
 * Builds a Bookmark entity from the given fields on the caller's thread. It then inserts the
 * bookmark through the database's bookmark DAO on the disk-IO executor. After the insert returns,
 * it posts the callback to the main-thread executor.
 */
package tv.calsabex.amazontv.ui.tv;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.entity.Bookmark;

public class OnBookmarkSave {

    final private AppExecutors executors;
    final private AppDatabase db;

    public OnBookmarkSave(AppExecutors executors, AppDatabase db) {
        this.executors = executors;
        this.db = db;
    }

    public void saveBookmark(final int ownerId, final int channelId, final String channelName, final int start, final int end, final int position, final String name, final String description, final int timeshift, final String day, final OnBookmarkCreated callback) {
        final Bookmark bookmark = new Bookmark();
        bookmark.ownerId = ownerId;
        bookmark.channelId = channelId;
        bookmark.channelName = channelName;
        bookmark.start = start;
        bookmark.end = end;
        bookmark.position = position;
        bookmark.name = name;
        bookmark.description = description;
        bookmark.timeshift = timeshift;
        bookmark.day = day;
        // The insert runs off the caller's thread, and the callback is posted only after insert
        // returns. If insert throws, the callback is never run.
        executors.getDiskIO().execute(() -> {
            //inserting
            db.getBookmarkDao().insert(bookmark);
            // The callback must be non-null. The bound method reference is evaluated on the
            // disk-IO thread, and a null receiver throws a NullPointerException there rather than
            // on the main thread.
            executors.getMainThread().execute(callback::onBookmarkCreated);
        });
    }
}
