/*
 * Loads the program guide for one channel and day, passing the shared preferences manager and the
 * request's session id, channel id and day string to the TV data source. The data source's
 * callback is adapted to the use-case callback: a success wraps the program list in ResponseValue,
 * where null becomes an empty list, and errors are forwarded unchanged.
 */
package tv.calsabex.amazontv.domain;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.entity.Program;
import tv.calsabex.amazontv.source.TvDataSource;

public class GetEpg extends UseCase<GetEpg.RequestValues, GetEpg.ResponseValue> {

    private final TvDataSource dataSource;
    private final SharedPreferencesManager sharedPreferencesManager;

    /**
     * The preferences manager is the first parameter, unlike the field order, so callers must pass
     * it before the data source.
     */
    public GetEpg(SharedPreferencesManager sharedPreferencesManager, TvDataSource dataSource) {
        this.dataSource = dataSource;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    protected void executeUseCase(GetEpg.RequestValues requestValues) {
        // The preferences manager goes to the data source on every call; this class itself never
        // reads from it.
        dataSource.getEpg(sharedPreferencesManager, requestValues.getSid(), requestValues.getChannelId(), requestValues.getDay(), new TvDataSource.GetEpgCallback() {
            @Override
            public void onSuccess(List<Program> epg) {
                useCaseCallback.onSuccess(new ResponseValue(epg));
            }

            @Override
            public void onError(Object error) {
                useCaseCallback.onError(error);
            }
        });
    }

    @Data
    public static class RequestValues implements UseCase.RequestValues {
        private String sid;
        private int channelId;
        private String day;

        public RequestValues(String sid, int channelId, String day) {
            this.sid = sid;
            this.channelId = channelId;
            this.day = day;
        }
    }

    @Data
    public static class ResponseValue implements UseCase.ResponseValue {
        public ResponseValue(final List<Program> items) {
            // A null list from the data source becomes an immutable empty list, so readers of
            // items do not need a null check when it comes through this constructor.
            this.items = Objects.requireNonNullElse(items, Collections.emptyList());
        }

        public List<Program> items;
    }
}
