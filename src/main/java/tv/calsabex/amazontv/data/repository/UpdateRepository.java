/*
 * Asks the online service for update details for one device and app build, and exposes the answer
 * as LiveData of Resource. An anonymous NetworkBoundResource supplies the hooks. createCall runs
 * the request, and saveCallResult posts the nested Update into a per-call MutableLiveData.
 * loadFromDb returns that same holder, so the holder is the only place the answer is kept.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.NetworkBoundResource;
import tv.calsabex.amazontv.source.Resource;
import tv.calsabex.amazontv.data.api.ApiErrorResponse;
import tv.calsabex.amazontv.data.api.ApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineApiResponse;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.entity.UpdateDetails;

public class UpdateRepository {

    private final CalsaBexOnlineService networkService;
    private final AppExecutors executors;

    @Inject
    public UpdateRepository(CalsaBexOnlineService networkService, AppExecutors executors) {
        this.networkService = networkService;
        this.executors = executors;
    }

    public LiveData<Resource<UpdateDetails.Update>> update(final String model,
                                                           final String serial,
                                                           final String appVersion,
                                                           final String appCode,
                                                           final String androidVersion,
                                                           final String login) {
        // The holder is created fresh on each call and starts with a null value rather than no
        // value, so two update checks never share state.
        MutableLiveData<UpdateDetails.Update> result = new MutableLiveData<>(null);
        return new NetworkBoundResource<UpdateDetails.Update, UpdateDetails>(executors) {

            @Override
            protected void saveCallResult(UpdateDetails callResult) {
                // postValue may be called from a background thread, and only the Update part of
                // the response is published.
                result.postValue(callResult.getUpdate());
            }

            @Override
            protected boolean shouldFetch(UpdateDetails.Update data) {
                // Always true, so the request is always sent; the per-call holder starts empty and
                // has nothing worth reusing.
                return true;
            }

            @Override
            protected LiveData<UpdateDetails.Update> loadFromDb() {
                return result;
            }

            @Override
            protected LiveData<ApiResponse<UpdateDetails>> createCall() {
                try {
                    // Retrofit's execute blocks, so the request runs synchronously on whatever
                    // thread calls createCall.
                    Response<UpdateDetails> response = networkService
                            .getCalsaBexApi()
                            .getUpdateDetails(model, serial, appVersion, appCode, androidVersion, login)
                            .execute();
                    return new MutableLiveData<>(
                            CalsaBexOnlineApiResponse.create(response)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException does not propagate; it becomes an ApiErrorResponse with code
                    // 0 and the exception's message.
                    return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
                }
            }
        }.getResult();
    }
}
