/*
 * Requests a playback URL for a TV channel from the TV source and relays it through the use case's
 * inherited callback. The sid, channelId, start and code in RequestValues go to getStreamUrl in
 * that order. The anonymous callback wraps the returned string in ResponseValue on success or
 * forwards the error object unchanged.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.source.TvDataSource;

@AllArgsConstructor
public class GetStreamUrl extends UseCase<GetStreamUrl.RequestValues, GetStreamUrl.ResponseValue> {

    private final TvDataSource dataSource;

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        dataSource.getStreamUrl(
                requestValues.getSid(),
                requestValues.getChannelId(),
                requestValues.getStart(),
                requestValues.getCode(),
                new TvDataSource.GetStreamUrlCallback() {
            @Override
            public void onSuccess(String url) {
                useCaseCallback.onSuccess(new ResponseValue(url));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        });
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        public final String url;

        public ResponseValue(final String url) {
            this.url = url;
        }
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {

        private final String sid;
        private final int channelId;
        private final int start;
        private final int code;

        public RequestValues(final String sid, final int channelId, final int start, final int code) {
            this.sid = sid;
            this.channelId = channelId;
            this.start = start;
            this.code = code;
        }
    }

}
