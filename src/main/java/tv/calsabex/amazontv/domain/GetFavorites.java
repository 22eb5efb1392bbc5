/*
 * Fetches one page of the user's favourite movies for a session id from the video library source
 * and relays the outcome to the use case's inherited callback. executeUseCase reads sid and page
 * from RequestValues and hands them to the source together with an anonymous callback. That
 * callback wraps a successful list in ResponseValue or forwards the error object unchanged.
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
public class GetFavorites extends UseCase<GetFavorites.RequestValues, GetFavorites.ResponseValue> {

    /**
     * Set through the Lombok-generated constructor, and used for every request this use case runs.
     */
    private final WideotekaDataSource dataSource;

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.getFavoriteMovies(requestValues.getSid(), requestValues.getPage(), new WideotekaDataSource.GetMoviesCallback() {
            @Override
            public void onSuccess(List<Movie> movies) {
                useCaseCallback.onSuccess(new ResponseValue(movies));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        });
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final List<Movie> movies;

        public ResponseValue(final List<Movie> movies) {
            // A null list from the source becomes an immutable empty list, so callers can iterate
            // over it without a null check.
            this.movies = Objects.requireNonNullElse(movies, Collections.emptyList());
        }
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;
        private final int page;

        public RequestValues(final String sid, final int page) {
            this.sid = sid;
            this.page = page;
        }
    }
}
