/*
 * Lists what a movie catalogue source provides: paged movie lists (optionally by genre), a single
 * movie, search, favourites, genre groups and a playback URL, each answered through a callback.
 * Some callbacks declare their own onError, while others extend GenericCallback.
 */
package tv.calsabex.amazontv.source;

import androidx.annotation.NonNull;

import java.util.List;

import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Movie;

public interface WideotekaDataSource {
    interface GetMoviesCallback {
        void onSuccess(List<Movie> movies);

        void onError(@NonNull Object object);
    }

    void getMovies(String token, int page, @NonNull GetMoviesCallback callback);

    /**
     * The genre overload places genreId before page, and both overloads report through
     * GetMoviesCallback.
     */
    void getMovies(String token, int genreId, int page, @NonNull GetMoviesCallback callback);

    interface GetMovieCallback extends GenericCallback {
        void onSuccess(Movie movie);
    }

    void getMovie(String token, int movieId, @NonNull GetMovieCallback callback);

    interface SearchCallback {
        void onSuccess(List<Movie> movies);

        void onError(@NonNull Object object);
    }

    void search(String token, String query, int page, @NonNull SearchCallback callback);

    interface GetFavoriteMoviesCallback extends GenericCallback {
        void onSuccess(List<Movie> movies);
    }

    /**
     * Reports through GetMoviesCallback, so GetFavoriteMoviesCallback is not used by this method.
     */
    void getFavoriteMovies(String token, int page, @NonNull WideotekaDataSource.GetMoviesCallback callback);

    /**
     * addFavorite and deleteFavorite take no callback, so callers receive neither a result nor an
     * error from them.
     */
    void addFavorite(String token, int movieId);

    void deleteFavorite(String token, int movieId);

    interface GetGenreMoviesCallback {
        void onSuccess(List<GenreMovies> genres);

        void onError(@NonNull Object object);
    }

    void getGenreMovies(String token, @NonNull GetGenreMoviesCallback callback);

    interface GetUrlCallback  extends GenericCallback {
        void onSuccess(String url);
    }

    void getUrl(String token, int fileId, int code, GetUrlCallback callback);
}
