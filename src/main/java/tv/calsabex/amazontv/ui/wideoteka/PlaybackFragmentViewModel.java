/*
 * Holds playback state for the fragment: the movie, its videos, the current episode, the quality
 * and a start position in seconds, plus LiveData for the stream URL and for errors. loadUrl runs
 * the GetUrl use case and posts either the URL or the error for the fragment's observers.
 * saveBookmark writes a Bookmark row on the disk executor, then calls back on the main thread.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.domain.GetUrl;
import tv.calsabex.amazontv.entity.Bookmark;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.WideotekaRepository;
import tv.calsabex.amazontv.ui.wideoteka.vo.Episode;

public class PlaybackFragmentViewModel extends ViewModel {

    private final WideotekaRepository wideotekaRepository;
    private final MutableLiveData<String> url = new MutableLiveData<>();
    private final MutableLiveData<IError> error = new MutableLiveData<>();
    /**
     * Returned directly by getVideos, so callers clear and fill this list in place.
     */
    private final List<Movie.Video> videos = new ArrayList<>();
    private final MutableLiveData<Episode> episode = new MutableLiveData<>();
    private Movie movie;
    private String quality;
    /**
     * Start offset in seconds, applied when the next URL arrives.
     */
    private int position;
    private AppExecutors executors;
    private AppDatabase db;

    @Inject
    public PlaybackFragmentViewModel(
            WideotekaRepository wideotekaRepository,
            AppExecutors executors,
            AppDatabase db) {
        this.wideotekaRepository = wideotekaRepository;
        this.executors = executors;
        this.db = db;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }

    public MutableLiveData<String> getUrl() {
        return url;
    }

    /**
     * sid and code are passed through to GetUrl with the episode id as fid. Both outcomes use
     * postValue, so the callbacks may run on any thread.
     */
    public void loadUrl(String sid, int fid, int code){
        GetUrl.RequestValues requestValues = new GetUrl.RequestValues(sid, fid, code);
        UseCaseHandler.getInstance().execute(new GetUrl(wideotekaRepository),
                requestValues,
                new UseCase.UseCaseCallback<GetUrl.ResponseValue>() {
                    @Override
                    public void onSuccess(GetUrl.ResponseValue response) {
                        url.postValue(response.getUrl());
                    }

                    @Override
                    public void onError(Object res) {
                        // The use case's error object is cast to IError before it is posted.
                        error.postValue((IError) res);
                    }
                });
    }

    public List<Movie.Video> getVideos() {
        return videos;
    }

    public Movie getMovie() {
        return movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public MutableLiveData<Episode> getEpisode() {
        return episode;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void saveBookmark(int owner, int movieId, String poster, String name,
                             String desc, int position, String quality, int episodeId,
                             OnBookmarkCreated onBookmarkCreated){
        // The entity is filled on the calling thread; only the insert runs on the disk executor.
        Bookmark bookmark = new Bookmark();
        bookmark.ownerId = owner;
        bookmark.movieId = movieId;
        bookmark.poster = poster;
        bookmark.name = name;
        bookmark.description = desc;
        bookmark.position = position;
        bookmark.quality = quality;
        bookmark.episodeId = episodeId;

        executors.getDiskIO().execute(()->{
            db.getBookmarkDao().insert(bookmark);
            // The callback is posted to the main thread only after the insert returns, so a
            // notification shown there means the row was written.
            executors.getMainThread().execute(new Runnable() {
                @Override
                public void run() {
                    onBookmarkCreated.onBookmarkCreated();
                }
            });
        });
    }

    /**
     * Reads the LiveData's current value, which stays null until the first posted episode has been
     * delivered; calling this earlier throws.
     */
    public int getEpisodeId(){
        return episode.getValue().getId();
    }

    public String getEpisodeTitle(){
        return episode.getValue().getTitle();
    }

    /**
     * Invoked on the main thread once a bookmark insert finishes.
     */
    public interface OnBookmarkCreated{
        void onBookmarkCreated();
    }
}
