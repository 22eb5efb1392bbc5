/*
 * Answers genre and movie-list requests from the local data source first, and calls the remote
 * source when the local result is empty or the shared-preferences cache timestamp has expired.
 * Only a network genre fetch resets that timestamp. Search, single-movie details, favorites and
 * stream URLs always go straight to the remote source.
 */
package tv.calsabex.amazontv.source;

import java.util.List;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.entity.Movie;

public class WideotekaRepository implements WideotekaDataSource  {

    private final WideotekaLocalDataSource localDataSource;
    private final WideotekaRemoteDataSource remoteDataSource;
    private final SharedPreferencesManager sharedPreferencesManager;

    public WideotekaRepository(WideotekaLocalDataSource localDataSource, WideotekaRemoteDataSource remoteDataSource, SharedPreferencesManager sharedPreferencesManager) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * A local error is passed straight on without a network attempt; only a successful but empty
     * or expired local result triggers the fetch.
     */
    @Override
    public void getGenreMovies(final String sid, final GetGenreMoviesCallback callback) {
        localDataSource.getGenreMovies(sid, new GetGenreMoviesCallback() {
            @Override
            public void onSuccess(List<GenreMovies> movieGenres) {
                // For example, five cached genres with an unexpired cache are returned as they
                // are, while zero cached genres go to the network whatever the timestamp.
                if (movieGenres.size() == 0 || sharedPreferencesManager.isCacheExpired()) {
                    getGenreMoviesFromNetwork(sid, callback);
                } else {
                    callback.onSuccess(movieGenres);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Public, so callers can force a refresh that bypasses the local check.
     */
    public void getGenreMoviesFromNetwork(String sid, GetGenreMoviesCallback callback) {
        remoteDataSource.getGenreMovies(sid, new GetGenreMoviesCallback() {
            @Override
            public void onSuccess(List<GenreMovies> genres) {
                // The remote source stores the genres, so the cache's lifetime starts here.
                sharedPreferencesManager.setCacheLastModified();
                callback.onSuccess(genres);
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Uses the same empty-or-expired rule, but the network result here does not reset the cache
     * timestamp, so only a genre refresh restarts the cache lifetime.
     */
    @Override
    public void getMovies(final String sid, final int genreId, final int page, final GetMoviesCallback callback) {
        localDataSource.getMovies(sid, genreId, page, new GetMoviesCallback() {
            @Override
            public void onSuccess(List<Movie> movies) {
                if (movies.size() == 0 || sharedPreferencesManager.isCacheExpired()) {
                    remoteDataSource.getMovies(sid, genreId, page, callback);
                } else {
                    callback.onSuccess(movies);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getMovies(final String sid, final int page, final GetMoviesCallback callback) {
        localDataSource.getMovies(sid, page, new GetMoviesCallback() {
            @Override
            public void onSuccess(List<Movie> movies) {
                if (movies.size() == 0 || sharedPreferencesManager.isCacheExpired()) {
                    getMoviesFromNetwork(sid, page, callback);
                } else {
                    callback.onSuccess(movies);
                }
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Calls the remote source directly with the caller's callback, so its result is neither
     * checked nor timestamped here.
     */
    public void getMoviesFromNetwork(String sid, int page, GetMoviesCallback callback) {
        remoteDataSource.getMovies(sid, page, callback);
    }

    /**
     * Search results are never looked up locally.
     */
    @Override
    public void search(String sid, String query, int page, SearchCallback callback) {
        remoteDataSource.search(sid, query, page, callback);
    }

    @Override
    public void getMovie(String sid, int movieId, GetMovieCallback callback) {
        remoteDataSource.getMovie(sid, movieId, callback);
    }

    @Override
    public void addFavorite(String sid, int movieId) {
        remoteDataSource.addFavorite(sid, movieId);
    }

    @Override
    public void deleteFavorite(String sid, int movieId) {
        remoteDataSource.deleteFavorite(sid, movieId);
    }

    @Override
    public void getFavoriteMovies(String sid, int page, GetMoviesCallback callback) {
        remoteDataSource.getFavoriteMovies(sid, page, callback);
    }

    @Override
    public void getUrl(String sid, int fileId, int code, GetUrlCallback callback) {
        remoteDataSource.getUrl(sid, fileId, code, callback);
    }
}
