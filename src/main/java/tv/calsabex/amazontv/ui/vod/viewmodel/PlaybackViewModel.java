/*
 * Supports playback. It fetches video details and stream URLs through MovieRepository's callback
 * API, wrapping each call in a new LiveData, and reads and writes bookmarks through
 * BookmarkRepository. Stream URL failures go to one shared error LiveData rather than the result
 * of each call, so a screen watches error once and each URL result on its own.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.entity.MovieDetails;
import tv.calsabex.amazontv.data.api.entity.StreamUrl;
import tv.calsabex.amazontv.data.entity.Bookmark;
import tv.calsabex.amazontv.data.repository.BookmarkRepository;
import tv.calsabex.amazontv.data.repository.MovieRepository;

public class PlaybackViewModel extends ViewModel {
    private final MovieRepository movieRepository;
    private final BookmarkRepository bookmarkRepository;
    /**
     * Shared by every getVideoUrl call, so an error message does not say which request failed.
     */
    private final MutableLiveData<String> error = new MutableLiveData<>();

    @Inject
    public PlaybackViewModel(MovieRepository movieRepository, BookmarkRepository bookmarkRepository) {
        this.movieRepository = movieRepository;
        this.bookmarkRepository = bookmarkRepository;
    }

    public LiveData<MovieDetails> getVideoDetails(String sid, int id) {
        // Creates a new LiveData on every call. postValue can be used from any thread, so it does
        // not matter which thread the callback arrives on.
        final MutableLiveData<MovieDetails> result = new MutableLiveData<>();
        movieRepository.getVideoDetails(sid, id, _result -> {
            // Only a Success posts a value. Any other result leaves this LiveData empty, so an
            // observer never hears about that failure.
            if (_result instanceof Resource.Success) {
                result.postValue(((Resource.Success<MovieDetails>) _result).getData());
            }
        });
        return result;
    }

    public LiveData<StreamUrl> getVideoUrl(String sid, int videoId, int parentCode) {
        final MutableLiveData<StreamUrl> result = new MutableLiveData<>();
        // Same pattern as getVideoDetails, except that failures are reported.
        movieRepository.getVideoUrl(sid, videoId, parentCode, (_result) -> {
            if (_result instanceof Resource.Success) {
                result.postValue(((Resource.Success<StreamUrl>) _result).getData());
            } else {
                // Every non-Success result is treated as a Resource.Error. Its message goes to the
                // shared error LiveData, and result stays empty.
                final String message = ((Resource.Error<StreamUrl>) _result).getMessage();
                error.postValue(message);
            }
        });
        return result;
    }

    /**
     * Returns the bookmark directly from the repository, not as LiveData.
     */
    public Bookmark getBookmarkByVideoId(int videoId) {
        return bookmarkRepository.getByVideoId(videoId);
    }

    public Bookmark getBookmarkByVideoIdAndSerialEpisodeOrNullOnError(int videoId, int serialEpisode) {
        return bookmarkRepository.getByVideoIdAndEpisodeId(videoId, serialEpisode);
    }

    /**
     * Insert and update are separate calls, and this class does not check whether the bookmark
     * already exists.
     */
    public void insertBookmark(Bookmark bookmark) {
        bookmarkRepository.insert(bookmark);
    }

    public void updateBookmark(Bookmark bookmark) {
        bookmarkRepository.update(bookmark);
    }

    /**
     * Returned as MutableLiveData, so callers can also post values to it.
     */
    public MutableLiveData<String> getError() {
        return error;
    }
}
