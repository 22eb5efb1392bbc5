/*
 * Supplies the VOD browsing screen with favorites, genres and paged movie lists. Each getter asks
 * a repository for a LiveData of Resource and wraps it in a new MediatorLiveData that passes on
 * only the data from a Success. Loading and Error results are logged when D is set and otherwise
 * dropped, so observers only ever receive lists. A plain loading flag is set and read by the
 * caller; this class never changes it itself.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.entity.Movie;
import tv.calsabex.amazontv.data.entity.VodGenre;
import tv.calsabex.amazontv.data.repository.MovieRepository;
import tv.calsabex.amazontv.data.repository.VodFavoriteRepository;
import tv.calsabex.amazontv.data.repository.VodGenreRepository;

public class VodViewModel extends ViewModel {
    /**
     * Log tag taken from the class's simple name.
     */
    private final static String TAG = VodViewModel.class.getSimpleName();
    /**
     * Set to true, so every debug log in the observers runs.
     */
    private static final boolean D = true;
    private final VodFavoriteRepository vodFavRepository;
    private final VodGenreRepository vodGenreRepository;
    private final MovieRepository movieRepository;
    /**
     * Only changed through setLoading, and starts as false.
     */
    private boolean loading = false;

    @Inject
    public VodViewModel(VodFavoriteRepository vodFavRepository, VodGenreRepository vodGenreRepository,
                        MovieRepository movieRepository) {
        this.vodFavRepository = vodFavRepository;
        this.vodGenreRepository = vodGenreRepository;
        this.movieRepository = movieRepository;
    }

    /**
     * Each call asks the repository again and returns a new mediator. Its declared type is
     * MutableLiveData, which MediatorLiveData extends.
     */
    public MutableLiveData<List<Movie>> getFavorites(String sid) {
        Log.d(TAG, "load favorites");
        LiveData<Resource<List<Movie>>> response = vodFavRepository.getAll(sid);
        MediatorLiveData<List<Movie>> mediator = new MediatorLiveData<>();
        // The mediator observes the repository's LiveData only while it has an active observer of
        // its own, so nothing passes through until the screen observes the result.
        mediator.addSource(response, new Observer<Resource<List<Movie>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Movie>> resource) {
                // A null resource fails all three instanceof checks and is ignored.
                if (resource instanceof Resource.Loading) {
                    if (D)
                        Log.d(TAG, "loading");
                } else if (resource instanceof Resource.Error) {
                    if (D)
                        Log.d(TAG, "loading fail");
                } else if (resource instanceof Resource.Success) {
                    if (D)
                        Log.d(TAG, "loading success");
                    List<Movie> items = ((Resource.Success<List<Movie>>) resource).getData();
                    // onChanged runs on the main thread, so postValue hands the list over in a
                    // later main-thread message rather than right away.
                    mediator.postValue(items);
                }
            }
        });
        return mediator;
    }

    /**
     * Same wrapping as getFavorites, for the genre list from VodGenreRepository.
     */
    public LiveData<List<VodGenre>> getGenres(String sid) {
        Log.d(TAG, "get genres");
        LiveData<Resource<List<VodGenre>>> response = vodGenreRepository.getGenres(sid);
        MediatorLiveData<List<VodGenre>> mediator = new MediatorLiveData<>();
        mediator.addSource(response, new Observer<Resource<List<VodGenre>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<VodGenre>> resource) {
                if (resource instanceof Resource.Loading) {
                    if (D)
                        Log.d(TAG, "loading");
                } else if (resource instanceof Resource.Error) {
                    if (D)
                        Log.d(TAG, "loading fail");
                } else if (resource instanceof Resource.Success) {
                    if (D)
                        Log.d(TAG, "loading success");
                    // Only the genre list from a Success reaches the mediator. An error leaves it
                    // without a value.
                    List<VodGenre> items = ((Resource.Success<List<VodGenre>>) resource).getData();
                    mediator.postValue(items);
                }
            }
        });
        return mediator;
    }

    /**
     * genreId and page choose which part of the catalogue to load. disableCache goes unchanged to
     * the repository, and a new mediator is made for each page.
     */
    public LiveData<List<Movie>> getMovies(String sid, int genreId, int page, boolean disableCache) {
        LiveData<Resource<List<Movie>>> response = movieRepository.getMovies(sid, genreId, page, disableCache);
        MediatorLiveData<List<Movie>> mediator = new MediatorLiveData<>();
        mediator.addSource(response, new Observer<Resource<List<Movie>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<Movie>> resource) {
                if (resource instanceof Resource.Loading) {
                    if (D)
                        Log.d(TAG, "loading");
                } else if (resource instanceof Resource.Error) {
                    if (D)
                        Log.d(TAG, "loading fail");
                } else if (resource instanceof Resource.Success) {
                    if (D)
                        Log.d(TAG, "loading success");
                    List<Movie> items = ((Resource.Success<List<Movie>>) resource).getData();
                    mediator.postValue(items);
                }
            }
        });
        return mediator;
    }

    /**
     * Called when the owner of this ViewModel is destroyed for good. It only logs.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "cleared!!!");
    }

    /**
     * The caller sets this around its own requests. No getter here reads or changes it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
