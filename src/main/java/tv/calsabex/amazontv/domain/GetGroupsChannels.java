/*
 * Fetches channel groups for a session id from the TV source and forwards them to the use case's
 * inherited callback. executeUseCase sends only the sid. The anonymous callback wraps the groups
 * in ResponseValue or passes the error object through unchanged.
 */
package tv.calsabex.amazontv.domain;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.Group;
import tv.calsabex.amazontv.source.TvDataSource;

@AllArgsConstructor
public class GetGroupsChannels extends UseCase<GetGroupsChannels.RequestValues, GetGroupsChannels.ResponseValue> {

    private final TvDataSource dataSource;

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        dataSource.getGroupsChannels(requestValues.getSid(), new TvDataSource.GetGroupChannelsCallback() {
            @Override
            public void onSuccess(List<Group> groups) {
                useCaseCallback.onSuccess(new ResponseValue(groups));
            }

            @Override
            public void onError(Object result) {
                useCaseCallback.onError(result);
            }
        });
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {

        public final List<Group> groups;

        public ResponseValue(final List<Group> groups) {
            // A null group list becomes an immutable empty list.
            this.groups = Objects.requireNonNullElse(groups, Collections.emptyList());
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
