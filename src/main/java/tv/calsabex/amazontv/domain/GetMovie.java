/*
 * Looks up a single movie by id for a session and relays it through the use case's inherited
 * callback. The source receives sid and movieId with an anonymous callback, which wraps the movie
 * in ResponseValue on success or forwards the error object unchanged.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.source.WideotekaDataSource;

@AllArgsConstructor
public class GetMovie extends UseCase<GetMovie.RequestValues, GetMovie.ResponseValue> {

    private final WideotekaDataSource dataSource;

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.getMovie(requestValues.getSid(), requestValues.getMovieId(), new WideotekaDataSource.GetMovieCallback() {
            @Override
            public void onSuccess(Movie movie) {
                useCaseCallback.onSuccess(new ResponseValue(movie));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        });
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final Movie movie;

        public ResponseValue(final Movie movie) {
            // Unlike the list responses, this one substitutes no default, so the movie is held
            // exactly as the source delivered it, null included.
            this.movie = movie;
        }
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {

        private String sid;
        private int movieId;

        public RequestValues(final String sid, final int movieId) {
            this.sid = sid;
            this.movieId = movieId;
        }
    }
}
