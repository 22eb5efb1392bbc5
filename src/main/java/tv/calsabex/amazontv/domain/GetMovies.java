/*
 * Fetches a page of movies for a session, either across all genres or within one genre, and relays
 * the list through the use case's inherited callback. executeUseCase picks the source overload
 * from genreId. Both paths get the same callback from getMoviesCb, which wraps a successful list
 * in ResponseValue or forwards the error object.
 */
package tv.calsabex.amazontv.domain;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.source.WideotekaDataSource;

@AllArgsConstructor
public class GetMovies extends UseCase<GetMovies.RequestValues, GetMovies.ResponseValue> {

    private final WideotekaDataSource dataSource;

    /**
     * Builds a new anonymous callback on each call, and both branches of executeUseCase use it, so
     * they handle success and errors the same way.
     */
    private WideotekaDataSource.GetMoviesCallback getMoviesCb() {
        return new WideotekaDataSource.GetMoviesCallback() {
            @Override
            public void onSuccess(List<Movie> movies) {
                useCaseCallback.onSuccess(new ResponseValue(movies));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        };
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // A genreId of 0 selects the overload that takes no genre. For example, RequestValues("s",
        // 2) leaves genreId at 0 and calls the three-argument getMovies with page 2, while
        // RequestValues("s", 5, 2) sends genre 5 and page 2.
        if (requestValues.getGenreId() == 0) {
            dataSource.getMovies(requestValues.getSid(), requestValues.getPage(), getMoviesCb());
        } else {
            dataSource.getMovies(requestValues.getSid(), requestValues.getGenreId(),
                    requestValues.getPage(), getMoviesCb());
        }
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final List<Movie> movies;

        public ResponseValue(List<Movie> movies) {
            // A null list becomes an immutable empty list.
            this.movies = Objects.requireNonNullElse(movies, Collections.emptyList());
        }
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {

        private String sid;
        private int genreId;
        private int page;

        public RequestValues(final String sid, final int genreId, final int page) {
            this.sid = sid;
            this.genreId = genreId;
            this.page = page;
        }

        /**
         * Leaves genreId at the int default of 0, which routes the request to the branch without a
         * genre.
         */
        public RequestValues(final String sid, final int page) {
            this.sid = sid;
            this.page = page;
        }
    }
}
