/*
 * Sends a Sync24Model to the server and exposes the outcome as a LiveData Resource with no
 * payload. send wraps the request in a NetworkBoundResource whose cache hooks do nothing.
 * loadFromDb yields null, shouldFetch is always true and saveCallResult stores nothing, so only
 * createCall has an effect.
 */
package tv.calsabex.amazontv.data.repository;

import androidx.annotation.NonNull;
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
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;
import tv.calsabex.amazontv.data.api.Sync24ApiResponse;
import tv.calsabex.amazontv.data.api.entity.Sync24Model;

public class Sync24Repository {

	private final CalsaBexOnlineService networkService;
	private final AppExecutors executors;

	@Inject
	public Sync24Repository(CalsaBexOnlineService networkService,
							AppExecutors executors){
		this.networkService = networkService;
		this.executors = executors;
	}

	public LiveData<Resource<Void>> send(final Sync24Model model){
		return new NetworkBoundResource<Void, Void>(executors){

			@Override
			protected void saveCallResult(@NonNull Void callResult) {

			}

			@Override
			protected boolean shouldFetch(@NonNull Void data) {
				return true;
			}

			@NonNull
			@Override
			protected LiveData<Void> loadFromDb() {
				return new MutableLiveData<>(null);
			}

			@NonNull
			@Override
			protected LiveData<ApiResponse<Void>> createCall() {
				try {
					// The blocking execute() result, whose body type is Void, is wrapped by
					// Sync24ApiResponse rather than CalsaBexOnlineApiResponse. An IOException
					// becomes an error response with code 0, without a printed stack trace.
					Response<Void> response = networkService.getCalsaBexApi().sync24(model).execute();

					return new MutableLiveData<>(Sync24ApiResponse.create(response));
				} catch (IOException e) {
					return new MutableLiveData<>(new ApiErrorResponse<>(0, e.getMessage()));
				}
			}

		}.getResult();

	}

}
