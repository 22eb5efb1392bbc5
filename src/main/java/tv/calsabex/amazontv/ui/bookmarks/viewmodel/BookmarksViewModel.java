/*
 * Holds one owner's bookmark lists for a screen and passes delete and channel lookups straight to
 * the repositories. loadTVBookmarks and loadVODBookmarks each query one bookmark type and post the
 * result into their own LiveData, which the UI reads through getTv and getVod.
 */
package tv.calsabex.amazontv.ui.bookmarks.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.data.entity.Bookmark;
import tv.calsabex.amazontv.data.entity.Channel;
import tv.calsabex.amazontv.data.repository.BookmarkRepository;
import tv.calsabex.amazontv.data.repository.ChannelRepository;

public class BookmarksViewModel extends ViewModel {
    private final BookmarkRepository bookmarkRepository;
    private final ChannelRepository channelRepository;

    /**
     * Starts with no value, so observers get nothing until a load method posts a list.
     */
    private MutableLiveData<List<Bookmark>> tv = new MutableLiveData<>();
    private MutableLiveData<List<Bookmark>> vod = new MutableLiveData<>();

    @Inject
    public BookmarksViewModel(BookmarkRepository bookmarkRepository, ChannelRepository channelRepository) {
        this.bookmarkRepository = bookmarkRepository;
        this.channelRepository = channelRepository;
    }

    public void loadTVBookmarks(int ownerId) {
        List<Bookmark> bookmarks = bookmarkRepository.getAll(0, ownerId);
        // postValue works from any thread; observers receive the list later on the main thread,
        // and of several quick posts only the last is delivered.
        tv.postValue(bookmarks);
    }

    public void loadVODBookmarks(int ownerId) {
        List<Bookmark> bookmarks = bookmarkRepository.getAll(1, ownerId);
        vod.postValue(bookmarks);
    }

    /**
     * Deletions post nothing to tv or vod, so a load method must run again before observers see
     * the change.
     */
    public void deleteById(int id) {
        bookmarkRepository.deleteById(id);
    }

    public void deleteAllByTypeAndOwnerId(int type, int ownerId) {
        bookmarkRepository.deleteAllByTypeAndOwnerId(type, ownerId);
    }

    public Channel getChannelByChannelId(int channelId) {
        return channelRepository.getChannelByChannelId(channelId);
    }

    public MutableLiveData<List<Bookmark>> getTv() {
        return tv;
    }

    public MutableLiveData<List<Bookmark>> getVod() {
        return vod;
    }
}
