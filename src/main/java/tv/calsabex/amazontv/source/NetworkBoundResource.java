/*
 * Coordinates a cached-then-network load and publishes its progress as Resource values on one
 * MediatorLiveData. Construction emits Loading with no data, reads the cache through loadFromDb,
 * and lets shouldFetch decide on the first cached value: if no fetch is needed the cache is
 * mirrored as Success, otherwise fetchFromNetwork keeps emitting Loading with cached data while
 * createCall runs. A successful API answer is stored by saveCallResult on a worker thread and the
 * cache is reread into Success, an empty answer rereads the cache directly, and an error answer
 * emits Error. Thread hops go through AppExecutors so every setValue happens on the main thread.
 */
package tv.calsabex.amazontv.source;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.source.oldsource.ApiEmptyResponse;
import tv.calsabex.amazontv.source.oldsource.ApiErrorResponse;
import tv.calsabex.amazontv.source.oldsource.ApiResponse;
import tv.calsabex.amazontv.source.oldsource.ApiSuccessResponse;

// ResultType: Type for the Resource data
// RequestType: Type for the API response
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private static final String TAG = NetworkBoundResource.class.getSimpleName();
    /**
     * Debug switch; while it is true every step logs under TAG.
     */
    private static final boolean D = true;

    private final AppExecutors executors;
    /**
     * The only output; being private, subclasses cannot touch it and callers read it through
     * getResult.
     */
    private final MediatorLiveData<tv.calsabex.amazontv.source.Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource(AppExecutors appExecutors) {
        this.executors = appExecutors;
        if (D) Log.d(TAG, "start loading");
        // setValue must run on the main thread, hence the @MainThread constructor.
        result.setValue(new Resource.Loading<>(null));
        if (D) Log.d(TAG, "load from db");
        // loadFromDb runs inside this superclass constructor, so an override cannot rely on fields
        // its own class has not yet initialised.
        final LiveData<ResultType> dbSource = loadFromDb();

        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                if (D) Log.d(TAG, "db source changed");
                // Detached at once so only the first cached value decides whether to fetch; later
                // emissions are handled by whichever observer is attached next.
                result.removeSource(dbSource);
                if (shouldFetch(data)) {
                    if (D) Log.d(TAG, "should fetch");
                    fetchFromNetwork(dbSource);
                } else {
                    // No fetch: from now on each cache change is republished as Success, so this
                    // path never goes back to Loading or Error.
                    result.addSource(dbSource, new Observer<ResultType>() {
                        @Override
                        public void onChanged(@Nullable ResultType _data) {
                            if (D) Log.d(TAG, "db source changed");
                            result.setValue(new Resource.Success<>(_data));
                        }
                    });
                }
            }
        });
    }

    @MainThread
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        if (D) Log.d(TAG, "fetch from network");
        // While the request runs, cached data is shown as Loading(data), so a UI can display stale
        // rows alongside a progress state.
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(@Nullable ResultType data) {
                if (D) Log.d(TAG, "db source changed");
                result.setValue(new Resource.Loading<>(data));
            }
        });
        executors.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                final LiveData<ApiResponse<RequestType>> apiSource = createCall();
                // Observing happens back on the main thread, since MediatorLiveData.addSource must
                // be called there.
                executors.getMainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // addSource throws IllegalArgumentException if the same source is already
                        // attached with another observer; anything thrown here is printed and the
                        // result stays where it was.
                        try {
                            result.addSource(apiSource, new Observer<ApiResponse<RequestType>>() {
                                @Override
                                public void onChanged(@Nullable ApiResponse<RequestType> response) {
                                    if (D) Log.d(TAG, "api source changed");
                                    // Both sources are dropped before branching so the Loading
                                    // observer stops and the API LiveData is consumed once.
                                    result.removeSource(dbSource);
                                    result.removeSource(apiSource);
                                    if (response instanceof ApiSuccessResponse) {
                                        if (D) Log.d(TAG, "success");
                                        // Captured as final so the worker Runnable can pass it to
                                        // saveCallResult.
                                        final RequestType data = ((ApiSuccessResponse<RequestType>) response).getData();
                                        // Runs on a worker thread, as the @WorkerThread
                                        // annotation on saveCallResult requires.
                                        executors.getNetworkIO().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                saveCallResult(data);
                                                executors.getMainThread().execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // reload from disk whatever we had
                                                        result.addSource(loadFromDb(), new Observer<ResultType>() {
                                                            @Override
                                                            public void onChanged(@Nullable ResultType data) {
                                                                result.setValue(new Resource.Success<>(data));
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    } else if (response instanceof ApiEmptyResponse) {
                                        if (D) Log.d(TAG, "empty response");
                                        // Nothing is saved for an empty answer; the cache is
                                        // simply reread and published as Success.
                                        executors.getMainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // reload from disk whatever we had
                                                result.addSource(loadFromDb(), new Observer<ResultType>() {
                                                    @Override
                                                    public void onChanged(@Nullable ResultType data) {
                                                        result.setValue(new Resource.Success<>(data));
                                                    }
                                                });
                                            }
                                        });
                                    } else if (response instanceof ApiErrorResponse) {
                                        if (D) Log.d(TAG, "failed");
                                        // The hook runs on the main thread, before the Error value
                                        // is published.
                                        onFetchFailed();
                                        executors.getMainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                result.addSource(dbSource, new Observer<ResultType>() {
                                                    @Override
                                                    public void onChanged(@Nullable ResultType data) {
                                                        // Each cache emission republishes the same code and
                                                        // message; the cached data itself is not carried in
                                                        // the Error.
                                                        result.setValue(new Resource.Error<ResultType>(((ApiErrorResponse<RequestType>) response).getCode(), ((ApiErrorResponse<RequestType>) response).getMessage()));
                                                    }
                                                });

                                            }
                                        });
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Optional hook for subclasses; the default does nothing.
     */
    protected void onFetchFailed() {
    }

    public LiveData<Resource<ResultType>> getResult() {
        // Exposed typed as LiveData, hiding the mediator's setValue and addSource.
        return result;
    }

    // Called to save the result of the API response into the database
    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    // Called to get the cached data from the database.
    @NonNull
    @MainThread
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.
    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
