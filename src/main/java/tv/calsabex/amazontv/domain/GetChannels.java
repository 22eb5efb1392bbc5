/*
 * Loads a channel list from the TV data source, choosing between a grouped and an ungrouped
 * request from the group id. Both paths share the same callback adapter, which wraps a success in
 * ResponseValue and forwards errors unchanged. ResponseValue replaces a null list with an empty
 * one.
 */
package tv.calsabex.amazontv.domain;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.Channel;
import tv.calsabex.amazontv.source.TvDataSource;

public class GetChannels extends UseCase<GetChannels.RequestValues, GetChannels.ResponseValue> {

    private final TvDataSource dataSource;

    public GetChannels(TvDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * A fresh adapter is created on each call; it reports through the inherited useCaseCallback.
     */
    private TvDataSource.GetChannelsCallback getChannelCb() {
        return new TvDataSource.GetChannelsCallback() {
            @Override
            public void onSuccess(List<Channel> channels) {
                useCaseCallback.onSuccess(
                        new GetChannels.ResponseValue(channels)
                );
            }

            @Override
            public void onError(Object error) {
                useCaseCallback.onError(error);
            }
        };
    }

    @Override
    protected void executeUseCase(GetChannels.RequestValues requestValues) {
        // A groupId of 0 selects the overload without a group: groupId 5 calls getChannels(sid, 5,
        // cb), while 0 calls getChannels(sid, cb).
        if (requestValues.getGroupId() != 0) {
            dataSource.getChannels(
                    requestValues.getSid(), requestValues.getGroupId(), getChannelCb()
            );
        } else {
            dataSource.getChannels(
                    requestValues.getSid(), getChannelCb()
            );
        }
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {
        private String sid;
        private int groupId;

        public RequestValues(String sid, int groupId) {
            this.sid = sid;
            this.groupId = groupId;
        }
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {
        public final List<Channel> channels;

        public ResponseValue(final List<Channel> channels) {
            // requireNonNullElse returns the same list reference when it is non-null, so nothing
            // is copied. A null becomes Collections.emptyList(), which is immutable, so callers
            // must not try to add to the result.
            this.channels = Objects.requireNonNullElse(channels, Collections.emptyList());
        }
    }
}
