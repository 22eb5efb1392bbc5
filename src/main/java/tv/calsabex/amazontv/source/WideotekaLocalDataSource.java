/*
 * Serves the movie catalogue from the local database. Only genre groups are read from it, and the
 * two paged list methods always answer with an empty list.
 */
package tv.calsabex.amazontv.source;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.entity.GenreMovies;

public class WideotekaLocalDataSource implements WideotekaDataSource {
    private final AppDatabase db;

    public WideotekaLocalDataSource(AppDatabase db) {
        this.db = db;
    }

    @Override
    public void getGenreMovies(String token, @NonNull GetGenreMoviesCallback callback) {
        // The genre groups are read synchronously on the calling thread, and the list goes to
        // onSuccess as the DAO returns it, possibly empty.
        List<GenreMovies> genres = db.getGenreMoviesDao().getAll();

        callback.onSuccess(genres);
    }

    @Override
    public void getMovies(String token, int genreId, int page, @NonNull GetMoviesCallback callback) {
        // Always an empty list, whatever the genre and page.
        callback.onSuccess(new ArrayList<>());
    }

    @Override
    public void getMovies(String token, int page, @NonNull GetMoviesCallback callback) {
        // Always an empty list, whatever the page.
        callback.onSuccess(new ArrayList<>());
    }

    @Override
    public void getMovie(String token, int movieId, @NonNull GetMovieCallback callback) {

    }

    @Override
    public void search(String token, String query, int page, @NonNull SearchCallback callback) {

    }

    @Override
    public void getFavoriteMovies(String token, int page, @NonNull WideotekaDataSource.GetMoviesCallback callback) {

    }

    @Override
    public void addFavorite(String token, int movieId) {

    }

    @Override
    public void deleteFavorite(String token, int movieId) {

    }

    @Override
    public void getUrl(String token, int fileId, int code, GetUrlCallback callback) {

    }
}
