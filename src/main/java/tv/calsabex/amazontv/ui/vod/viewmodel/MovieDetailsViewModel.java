/*
 * Serves the movie details screen. Most methods pass their calls straight to MovieRepository or
 * VodFavoriteRepository and return the result as is. It also holds screen state that lives as long
 * as the ViewModel: video lists grouped by a String key, a selected quality index and a serial
 * flag.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.entity.Movie;
import tv.calsabex.amazontv.data.entity.Screenshot;
import tv.calsabex.amazontv.data.entity.VODFavorite;
import tv.calsabex.amazontv.data.repository.MovieRepository;
import tv.calsabex.amazontv.data.repository.VodFavoriteRepository;

public class MovieDetailsViewModel extends ViewModel {
    private static final String TAG = "MovieDetailsViewModel";
    private static final boolean D = true;
    /**
     * Maps a String key to a list of Movie.Video. It is given to callers only as LiveData.
     */
    private final MutableLiveData<Map<String, List<Movie.Video>>> qualities = new MutableLiveData<>();
    /**
     * Starts at -1 rather than empty, so an observer gets a value as soon as it subscribes.
     */
    private final MutableLiveData<Integer> quality = new MutableLiveData<>(-1);
    /**
     * A plain field, not LiveData, so changing it does not notify anyone.
     */
    private boolean isSerial = false;
    private final MovieRepository movieRepository;
    private final VodFavoriteRepository vodFavoriteRepository;

    @Inject
    public MovieDetailsViewModel(MovieRepository movieRepository, VodFavoriteRepository vodFavoriteRepository) {
        this.movieRepository = movieRepository;
        this.vodFavoriteRepository = vodFavoriteRepository;
    }

    public LiveData<Resource<List<Movie.Video>>> getMovieVideos(String sid, int movieId) {
        return movieRepository.getMovieVideos(sid, movieId);
    }

    /**
     * Returns the favorite entity directly, not wrapped in LiveData.
     */
    public VODFavorite getFavoriteMovieId(int videoId) {
        return vodFavoriteRepository.getByMovieId(videoId);
    }

    /**
     * Adding and removing both take the sid plus an id. They return a Resource with no payload,
     * which carries only the status.
     */
    public LiveData<Resource<Void>> insertFavorite(String sid, int id) {
        return vodFavoriteRepository.put(sid, id);
    }

    public LiveData<Resource<Void>> deleteFavorite(String sid, int id) {
        return vodFavoriteRepository.delete(sid, id);
    }

    public LiveData<Resource<List<Screenshot>>> getScreenshots(String sid, int movieId) {
        return movieRepository.getScreenshotsByMovieId(sid, movieId);
    }

    /**
     * Returned as LiveData, so callers can observe it but cannot post to it.
     */
    public LiveData<Map<String, List<Movie.Video>>> getQualities() {
        return qualities;
    }

    public LiveData<Integer> getQuality() {
        return quality;
    }

    public boolean isSerial() {
        return isSerial;
    }

    /**
     * Read back later through isSerial.
     */
    public void setIsSerial(boolean isSerial) {
        this.isSerial = isSerial;
    }
}
