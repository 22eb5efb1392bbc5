/*
 * Loads movies grouped by genre for a session id and relays the result through the use case's
 * inherited callback. The anonymous callback given to the source wraps the genre list in
 * ResponseValue on success and passes any error object through as is. Only the sid is sent, with
 * no page number.
 */
package tv.calsabex.amazontv.domain;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.GenreMovies;
import tv.calsabex.amazontv.source.WideotekaDataSource;

@AllArgsConstructor
public class GetGenreMovies extends UseCase<GetGenreMovies.RequestValues, GetGenreMovies.ResponseValue> {

    private final WideotekaDataSource dataSource;

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.getGenreMovies(requestValues.getSid(), new WideotekaDataSource.GetGenreMoviesCallback() {
            @Override
            public void onSuccess(List<GenreMovies> movieGenres) {
                useCaseCallback.onSuccess(new ResponseValue(movieGenres));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        });
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final List<GenreMovies> genres;

        public ResponseValue(List<GenreMovies> genres) {
            // A null genre list is replaced with an immutable empty list, so getGenres never
            // returns null.
            this.genres = Objects.requireNonNullElse(genres, Collections.emptyList());
        }
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;

        public RequestValues(final String sid) {
            this.sid = sid;
        }
    }
}
