/*
 * Implements UseCaseScheduler with a fixed pool of POOL_SIZE threads for running work and a
 * main-looper Handler for delivering results, so success and error callbacks always run on the
 * main thread, whichever pool thread produced them.
 */
package tv.calsabex.amazontv;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases on a small thread pool, since the data sources make blocking calls, and posts
 * their results to the main thread, where the callbacks touch views.
 */
public class UseCaseThreadPoolScheduler implements UseCaseScheduler {

    private static final int POOL_SIZE = 4;

    /**
     * Bound to the main looper when the scheduler is built, whichever thread builds it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When all four threads are busy, further runnables wait in the pool's queue.
     */
    private final ExecutorService threadPoolExecutor = Executors.newFixedThreadPool(POOL_SIZE);

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
            final UseCase.UseCaseCallback<V> useCaseCallback) {
        handler.post(() -> useCaseCallback.onSuccess(response));
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyError(
            final UseCase.UseCaseCallback<V> useCaseCallback, Object ob) {
        handler.post(() -> useCaseCallback.onError(ob));
    }
}
