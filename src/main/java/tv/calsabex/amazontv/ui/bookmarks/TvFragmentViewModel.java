/*
 * Holds the TV bookmark list for one owner as LiveData. init queries the DAO on the calling thread
 * and posts the result, so observers receive it on the main thread.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.entity.Bookmark;

public class TvFragmentViewModel extends ViewModel {

    private final AppDatabase db;
    private final MutableLiveData<List<Bookmark>> items = new MutableLiveData<>();


    @Inject
    public TvFragmentViewModel(AppDatabase db) {
        this.db = db;
    }

    public void init(int ownerId) {
        // postValue delivers on the main thread later. If it is called twice before that happens,
        // only the last list is delivered.
        this.items.postValue(db.getBookmarkDao().getAllFromTV(ownerId));
    }

    /**
     * The mutable type is exposed, so callers can also set values on it.
     */
    public MutableLiveData<List<Bookmark>> getItems() {
        return items;
    }

}
