/*
 * Runs four use cases through UseCaseHandler. Each load method posts its result to its own
 * LiveData, and any failure goes to the one shared error LiveData. postValue can be called from
 * any thread and delivers on the main thread, where only the latest pending value is handed over.
 * The fragment observes these and chains the calls (genres, then latest movies, then genre pages
 * and favorites). The loading flag is plain state that the fragment sets and reads to keep one
 * page request pending at a time.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.UseCaseHandler;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.domain.GetFavorites;
import tv.calsabex.amazontv.domain.GetGenreMovies;
import tv.calsabex.amazontv.domain.GetMovies;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.model.IError;
import tv.calsabex.amazontv.source.WideotekaRepository;

public class WideotekaFragmentViewModel extends ViewModel {

    private final AppDatabase db;
    private final OnlineCalsaBexApi api;

    /**
     * The repository is set by field injection after the constructor returns, so the load methods
     * must only be called on an injected instance.
     */
    @Inject WideotekaRepository wideotekaRepository;

    private final MutableLiveData<List<GenreMovies>> genres = new MutableLiveData<>();
    private final MutableLiveData<List<Movie>> lastMovies = new MutableLiveData<>();
    private final MutableLiveData<List<Movie>> favoriteMovies = new MutableLiveData<>();
    private final MutableLiveData<IError> error = new MutableLiveData<>();
    private final MutableLiveData<List<Movie>> movies = new MutableLiveData<>();
    /**
     * Nothing in this class changes the flag; only the fragment's listener and observer set it.
     */
    private boolean loading = false;

    @Inject
    public WideotekaFragmentViewModel(AppDatabase db, OnlineCalsaBexApi api) {
        this.db = db;
        this.api = api;
    }

    public void loadGenres(String sid) {
        GetGenreMovies.RequestValues requestValues = new GetGenreMovies.RequestValues(sid);
        UseCaseHandler.getInstance().execute(new GetGenreMovies(wideotekaRepository), requestValues, new UseCase.UseCaseCallback<GetGenreMovies.ResponseValue>() {

            @Override
            public void onSuccess(GetGenreMovies.ResponseValue response) {
                genres.postValue(response.getGenres());
            }

            @Override
            public void onError(Object response) {
                // onError receives an Object, and this cast requires the use case to report an
                // IError; any other type throws ClassCastException.
                error.postValue((IError) response);
            }
        });
    }

    public void loadLastMovies(String sid) {
        // This builds a page-1 request with no genre id, and its result seeds the "All" row.
        GetMovies.RequestValues requestValues = new GetMovies.RequestValues(sid, 1);
        UseCaseHandler.getInstance().execute(new GetMovies(wideotekaRepository), requestValues, new UseCase.UseCaseCallback<GetMovies.ResponseValue>() {

            @Override
            public void onSuccess(GetMovies.ResponseValue response) {
                lastMovies.postValue(response.getMovies());
            }

            @Override
            public void onError(Object response) {
                error.postValue((IError) response);
            }
        });
    }

    public void loadFavoriteMovies(String sid, int page) {
        GetFavorites.RequestValues requestValues = new GetFavorites.RequestValues(sid, page);
        UseCaseHandler.getInstance().execute(new GetFavorites(wideotekaRepository), requestValues, new UseCase.UseCaseCallback<GetFavorites.ResponseValue>() {

            @Override
            public void onSuccess(GetFavorites.ResponseValue response) {
                // Only the requested page is posted, and the fragment replaces the whole favorites
                // row with it.
                favoriteMovies.postValue(response.getMovies());
            }

            @Override
            public void onError(Object response) {
                error.postValue((IError) response);
            }
        });
    }

    public void loadMovies(String sid, int genreId, int page) {
        // This request carries both the genre id and the page.
        GetMovies.RequestValues requestValues = new GetMovies.RequestValues(sid, genreId, page);
        UseCaseHandler.getInstance().execute(new GetMovies(wideotekaRepository), requestValues, new UseCase.UseCaseCallback<GetMovies.ResponseValue>() {

            @Override
            public void onSuccess(GetMovies.ResponseValue response) {
                // All genres share this one LiveData, so the observer must sort the movies back
                // into rows by genre id.
                movies.postValue(response.getMovies());
            }

            @Override
            public void onError(Object response) {
                error.postValue((IError) response);
            }
        });
    }

    /**
     * The getters return the mutable LiveData itself, so callers can also post values.
     */
    public MutableLiveData<List<GenreMovies>> getGenres() {
        return genres;
    }

    public MutableLiveData<List<Movie>> getLastMovies() {
        return lastMovies;
    }

    public MutableLiveData<List<Movie>> getFavoriteMovies() {
        return favoriteMovies;
    }

    public MutableLiveData<IError> getError() {
        return error;
    }

    public MutableLiveData<List<Movie>> getMovies() {
        return movies;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
