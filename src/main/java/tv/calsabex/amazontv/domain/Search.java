/*
 * Runs a paged text search against a video library data source and returns the matching movies.
 * The session id, query and page number go to the asynchronous search call. A result list comes
 * back wrapped in ResponseValue through the inherited useCaseCallback, and any error object is
 * forwarded unchanged.
 */
package tv.calsabex.amazontv.domain;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.Movie;
import tv.calsabex.amazontv.source.WideotekaDataSource;

public class Search extends
        UseCase<Search.RequestValues, Search.ResponseValue> {

    private final WideotekaDataSource dataSource;

    public Search(WideotekaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // The page number and query are passed through as given; this class does not check the
        // page range or whether the query is empty.
        dataSource.search(requestValues.getSid(), requestValues.getQuery(), requestValues.getPage(), new WideotekaDataSource.SearchCallback() {
            @Override
            public void onSuccess(List<Movie> results) {
                useCaseCallback.onSuccess(new ResponseValue(results));
            }

            @Override
            public void onError(Object data) {
                useCaseCallback.onError(data);
            }
        });
    }

    @Data
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;
        private final String query;
        private final int page;

    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final List<Movie> results;

    }
}
