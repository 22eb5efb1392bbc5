/*
 * Deletes all bookmarks of one kind for one owner. The database work is handed to the disk
 * executor, so the calling thread does not wait for it.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;

public class BookmarksActivityViewModel extends ViewModel {

    public enum FragmentType {
        TV, WIDEOTEKA
    }

    private final AppDatabase db;
    private final AppExecutors executors;

    @Inject
    public BookmarksActivityViewModel(AppDatabase db, AppExecutors executors) {
        this.db = db;
        this.executors = executors;
    }

    /**
     * Returns at once, and the delete runs later on the disk executor, so the rows may still exist
     * when this returns. Each enum constant maps to one DAO delete method.
     */
    public void delete(FragmentType type, final int ownerId) {
        switch (type) {
            case TV:
                executors.getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        db.getBookmarkDao().deleteAllFromTV(ownerId);
                    }
                });
                break;
            case WIDEOTEKA:
                executors.getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        db.getBookmarkDao().deleteAllFromWideoteka(ownerId);
                    }
                });
                break;
        }
    }
}
