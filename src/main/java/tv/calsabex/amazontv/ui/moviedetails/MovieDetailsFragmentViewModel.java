/*
 * Holds the movie-details screen's state as LiveData and turns user actions into use-case calls
 * run through the shared UseCaseHandler. loadMovie fetches one movie with GetMovie and posts it to
 * movie. addFavorite and deleteFavorite post the new favorite flag first and then send AddFavorite
 * or DeleteFavorite. Failures from all three calls are cast to IError and posted to the single
 * error stream, so one observer sees errors from every action.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.domain.AddFavorite;
import tv.calsabex.amazontv.domain.DeleteFavorite;
import tv.calsabex.amazontv.domain.GetMovie;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.WideotekaRepository;

public class MovieDetailsFragmentViewModel extends ViewModel {

    private final WideotekaRepository wideotekaRepository;

    /**
     * These streams are exposed through the getters. Every write uses postValue, which delivers on
     * the main thread, so the callbacks may run on any thread.
     */
    private final MutableLiveData<Movie> movie = new MutableLiveData<>();
    private final MutableLiveData<IError> error = new MutableLiveData<>();
    private final MutableLiveData<String> quality = new MutableLiveData<>();
    private final MutableLiveData<Boolean> favorite = new MutableLiveData<>();

    /**
     * Returned by reference from getQualities and getVideos, so callers share and may change the
     * same lists.
     */
    private final List<String> qualities = new ArrayList<>();
    private final List<Movie.Video> videos = new ArrayList<>();

    @Inject
    public MovieDetailsFragmentViewModel(WideotekaRepository wideotekaRepository) {
        this.wideotekaRepository = wideotekaRepository;
    }

    public void loadMovie(String sid, int movieId) {
        GetMovie.RequestValues values = new GetMovie.RequestValues(sid, movieId);
        UseCaseHandler.getInstance().execute(new GetMovie(wideotekaRepository), values, new UseCase.UseCaseCallback<GetMovie.ResponseValue>() {
            @Override
            public void onSuccess(GetMovie.ResponseValue response) {
                movie.postValue(response.getMovie());
            }

            @Override
            public void onError(Object theError) {
                // The callback receives an untyped Object, and the cast expects the use case to
                // report an IError.
                error.postValue((IError) theError);
            }
        });
    }

    public MutableLiveData<Movie> getMovie() {
        return movie;
    }

    public MutableLiveData<IError> getError() {
        return this.error;
    }

    public MutableLiveData<String> getQuality() {
        return quality;
    }

    public MutableLiveData<Boolean> getFavorite() {
        return this.favorite;
    }

    /**
     * Reads the last value set on favorite. A value posted a moment ago may not be visible yet,
     * because postValue delivers it later on the main thread.
     */
    public boolean isFavorite() {
        return favorite.getValue();
    }

    public void addFavorite(String sid, int userId, int movieId) {
        // The flag is posted before the request is sent, so observers see the new state without
        // waiting for the server. Success needs no further work, and a failure only posts to
        // error.
        this.favorite.postValue(true);
        final AddFavorite.RequestValues values = new AddFavorite.RequestValues(sid, movieId);
        UseCaseHandler.getInstance().execute(new AddFavorite(wideotekaRepository), values, new UseCase.UseCaseCallback<AddFavorite.ResponseValue>() {
            @Override
            public void onSuccess(AddFavorite.ResponseValue response) {

            }

            @Override
            public void onError(Object theError) {
                error.postValue((IError) theError);
            }
        });
    }

    public void deleteFavorite(String sid, int userId, int movieId) {
        // Same order as addFavorite: the flag is posted to false first, then the request is sent,
        // and an error is only posted to error.
        this.favorite.postValue(false);
        final DeleteFavorite.RequestValues values = new DeleteFavorite.RequestValues(sid, movieId);
        UseCaseHandler.getInstance().execute(new DeleteFavorite(wideotekaRepository), values, new UseCase.UseCaseCallback<UseCase.ResponseValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {

            }

            @Override
            public void onError(Object theError) {
                error.postValue((IError) theError);
            }
        });
    }

    /**
     * Chooses by the current flag. If it is true, a delete is sent and false is posted. If it is
     * false, an add is sent and true is posted, so repeated calls alternate.
     */
    public void toggleFavorite(String sid, int userId, int movieId) {
        if (isFavorite()) {
            deleteFavorite(sid, userId, movieId);
        } else {
            addFavorite(sid, userId, movieId);
        }
    }

    public List<String> getQualities() {
        return qualities;
    }

    public List<Movie.Video> getVideos() {
        return videos;
    }
}
