/*
 * Removes a movie from favourites by passing the request's session id and movie id to the data
 * source's deleteFavorite, without a callback.
 */
package tv.calsabex.amazontv.domain;

import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.source.WideotekaDataSource;

/**
 * The response type parameter is the base UseCase.ResponseValue interface, not the nested class
 * below.
 */
public class DeleteFavorite extends UseCase<DeleteFavorite.RequestValues, UseCase.ResponseValue> {

    private final WideotekaDataSource dataSource;

    public DeleteFavorite(WideotekaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(DeleteFavorite.RequestValues requestValues) {
        dataSource.deleteFavorite(
                requestValues.getSid(),
                requestValues.getMovieId()
        );
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {
        private final String sid;
        private final int movieId;
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {
    }
}
