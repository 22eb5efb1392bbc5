/*
 * Resolves a URL for a file from a video library data source, given a session id, a file id and a
 * code. The request goes to the asynchronous getUrl call. The outcome returns through the
 * inherited useCaseCallback, either as a ResponseValue holding the string or as the unchanged
 * error object.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.source.WideotekaDataSource;

public class GetUrl extends
        UseCase<GetUrl.RequestValues, GetUrl.ResponseValue> {

    private final WideotekaDataSource dataSource;

    public GetUrl(WideotekaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.getUrl(requestValues.getSid(), requestValues.getFileId(), requestValues.getCode(), new WideotekaDataSource.GetUrlCallback() {
            @Override
            public void onSuccess(String url) {
                useCaseCallback.onSuccess(new ResponseValue(url));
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
        private final int fileId;
        private final int code;

    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        private final String url;

    }
}
