/*
 * Sends a client data model to a sync data source. Unlike the other use cases here, executeUseCase
 * makes a single call and passes no callback. ResponseValue holds a Syncdata24ApiResponse and
 * reads the server address from it.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.ClientData;
import tv.calsabex.amazontv.model.Syncdata24ApiResponse;
import tv.calsabex.amazontv.source.SyncDataSource;

public class SendClientData extends
        UseCase<SendClientData.RequestValues, SendClientData.ResponseValue> {

    private final SyncDataSource dataSource;

    public SendClientData(SyncDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // Only the model is passed; this method reports nothing through useCaseCallback.
        dataSource.send(requestValues.getModel());
    }

    @Getter
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final ClientData model;

    }

    public static class ResponseValue implements UseCase.ResponseValue {

        /**
         * This field is public and mutable, unlike the other response fields. getServerAddress
         * reads it on every call, so if it is null that call throws NullPointerException.
         */
        public Syncdata24ApiResponse response;

        public ResponseValue(Syncdata24ApiResponse response){
            this.response = response;
        }

        public String getServerAddress(){
            return response.getServerAddress();
        }
    }
}
