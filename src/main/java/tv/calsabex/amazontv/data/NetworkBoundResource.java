/*
 * Combines a cached database stream with one network request into a single LiveData of Resource
 * states, for subclasses that supply the four hooks. The result starts as Loading with no data,
 * and the first database value goes to shouldFetch, which either streams the cache as Success or
 * starts fetchFromNetwork. During a fetch, database updates come out as Loading. The reply then
 * leads to saving plus a fresh read (success), a fresh read alone (empty) or an Error (failure).
 * The object must be constructed on the main thread, because the constructor calls setValue and
 * loadFromDb.
 */
package tv.calsabex.amazontv.data;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.api.ApiEmptyResponse;
import tv.calsabex.amazontv.data.api.ApiErrorResponse;
import tv.calsabex.amazontv.data.api.ApiResponse;
import tv.calsabex.amazontv.data.api.ApiSuccessResponse;
import tv.calsabex.amazontv.source.Resource;

public abstract class NetworkBoundResource <ResultType, RequestType> {

    private final static String TAG = NetworkBoundResource.class.getSimpleName();
    private final static boolean D = true;

    private final AppExecutors executors;

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkBoundResource(AppExecutors executors) {
        this.executors = executors;

        result.setValue(new Resource.Loading<>(null));

        LiveData<ResultType> dbSource = loadFromDb();

        result.addSource(dbSource, data -> {
            // Removing the source first makes this decision run once, for the first database value
            // only.
            result.removeSource(dbSource);

            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                // Re-adding dbSource replays its current value, so the cached data comes out as
                // Success at once and again on each later change.
                result.addSource(dbSource, cachedData -> result.setValue(new Resource.Success<>(cachedData)));
            }
        });
    }

    @MainThread
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        // Until the reply arrives, cached rows are shown as Loading with data, for example an old
        // movie list while a refresh runs.
        result.addSource(dbSource, newData -> result.setValue(new Resource.Loading<>(newData)));

        executors.getNetworkIO().execute(() -> {
            // createCall runs on the network executor. The LiveData it returns is attached on the
            // main thread because MediatorLiveData.addSource must be called there.
            LiveData<ApiResponse<RequestType>> apiSource = createCall();

            executors.getMainThread().execute(() -> {
                try {
                    result.addSource(apiSource, response -> {
                        // Both sources are dropped before branching, so neither a late database
                        // change nor a second API emission can overwrite the outcome.
                        result.removeSource(dbSource);
                        result.removeSource(apiSource);

                        if (response instanceof ApiSuccessResponse) {
                            RequestType data = ((ApiSuccessResponse<RequestType>) response).getData();
                            // saveCallResult runs off the main thread; the fresh loadFromDb
                            // afterwards makes the UI read saved rows, not the raw response.
                            executors.getNetworkIO().execute(() -> {
                                saveCallResult(data);
                                // A new loadFromDb source is attached instead of dbSource, so the
                                // Success value reflects the rows just saved.
                                executors.getMainThread().execute(() -> result.addSource(loadFromDb(), newData -> {
                                    result.setValue(new Resource.Success<>(newData));
                                }));
                            });
                        } else if (response instanceof ApiEmptyResponse) {
                            executors.getMainThread().execute(() -> result.addSource(loadFromDb(), newData -> {
                                result.setValue(new Resource.Success<>(newData));
                            }));
                        } else if (response instanceof ApiErrorResponse) {
                            // onFetchFailed runs on the main thread inside the observer, before
                            // the Error is posted.
                            onFetchFailed();
                            // Each later emission of dbSource yields the same Error code and
                            // message; the cached rows themselves are not passed on.
                            executors.getMainThread().execute(() -> result.addSource(dbSource,
                                    newData -> result.setValue(new Resource.Error<>(((ApiErrorResponse<?>) response).getCode(), ((ApiErrorResponse<?>) response).getMessage()))));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    protected void onFetchFailed() {
    }

    /**
     * Returns the same MediatorLiveData for the object's whole life, so observers see Loading
     * first.
     */
    public LiveData<Resource<ResultType>> getResult() {
        return result;
    }

    // Called to save the result of the API response into the database
    protected abstract void saveCallResult(@NonNull RequestType item);

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    // Called to get the cached data from the database.
    @NonNull @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.
    @NonNull
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

}
