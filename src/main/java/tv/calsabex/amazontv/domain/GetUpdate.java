/*
 * Asks an update data source whether there is an update for this device and app build, then
 * reports the update record to the caller. Device and build details travel in RequestValues to the
 * data source's asynchronous getUpdate call. The result returns through the inherited
 * useCaseCallback, either wrapped in ResponseValue or as the unchanged error object.
 */
package tv.calsabex.amazontv.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;
import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.UseCase;
import tv.calsabex.amazontv.model.CalsaBexUpdate;
import tv.calsabex.amazontv.source.UpdateDataSource;

public class GetUpdate extends
        UseCase<GetUpdate.RequestValues, GetUpdate.ResponseValue> {

    private final UpdateDataSource dataSource;

    public GetUpdate(UpdateDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // The seven request values are passed by position. Swapping two String arguments such as
        // model and serial would still compile but would send the wrong data.
        dataSource.getUpdate(requestValues.getModel(), requestValues.getSerial(), requestValues.getVersionApp(), requestValues.getVersionCode(), requestValues.getVersionAndroid(), requestValues.getLogin(), requestValues.getVariant(), new UpdateDataSource.GetUpdateCallback() {
            @Override
            public void onSuccess(CalsaBexUpdate.Update update) {
                useCaseCallback.onSuccess(new ResponseValue(update));
            }

            @Override
            public void onError(Object data) {
                useCaseCallback.onError(data);
            }
        });
    }

    /**
     * Lombok adds a getter for each field and one constructor that takes all seven in declaration
     * order: model, serial, versionApp, versionCode, versionAndroid, login, variant.
     */
    @Getter
    @AllArgsConstructor
    public static class RequestValues implements UseCase.RequestValues {

        private final String model;
        private final String serial;
        private final String versionApp;
        private final int versionCode;
        private final String versionAndroid;
        private final String login;
        private final App.BuildVariant variant;

    }

    @Getter
    @AllArgsConstructor
    public static class ResponseValue implements UseCase.ResponseValue {

        private final CalsaBexUpdate.Update update;

    }
}
