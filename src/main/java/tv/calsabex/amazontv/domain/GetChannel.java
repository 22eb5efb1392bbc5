/*
 * Fetches one channel by session id and channel id from the TV data source. A success is wrapped
 * in ResponseValue; errors reach the use-case callback unchanged.
 */
package tv.calsabex.amazontv.domain;

import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.source.TvDataSource;
import tv.calsabex.amazontv.vo.ChannelDeprecated;

public class GetChannel extends UseCase<GetChannel.RequestValues, GetChannel.ResponseValue> {

    public final TvDataSource dataSource;

    public GetChannel(TvDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(GetChannel.RequestValues requestValues) {
        dataSource.getChannel(requestValues.getSid(), requestValues.getChannelId(), new TvDataSource.GetChannelCallback() {
            @Override
            public void onSuccess(ChannelDeprecated channel) {
                useCaseCallback.onSuccess(
                        new GetChannel.ResponseValue(channel)
                );
            }

            @Override
            public void onError(Object error) {
                // Unlike GetAccount, the error object is forwarded as-is, with no cast.
                useCaseCallback.onError(error);
            }
        });
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {
        private final String sid;
        private final int channelId;
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {
        public final ChannelDeprecated channel;
    }
}
