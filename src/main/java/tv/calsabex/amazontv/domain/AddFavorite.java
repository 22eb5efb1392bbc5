/*
 * Adds a movie to favourites by forwarding the session id and movie id from the request to the
 * data source's addFavorite. No callback is handed to the data source.
 */
package tv.calsabex.amazontv.domain;

import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.source.WideotekaDataSource;

public class AddFavorite extends UseCase<AddFavorite.RequestValues, AddFavorite.ResponseValue> {

    private final WideotekaDataSource dataSource;

    public AddFavorite(WideotekaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(AddFavorite.RequestValues requestValues) {
        dataSource.addFavorite(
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
