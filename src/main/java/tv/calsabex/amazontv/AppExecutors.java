/*
 * Builds three executors once and returns the same instances from every getter: a single-thread
 * executor that runs tasks one at a time in submission order, a fixed pool of NETWORK_THREADS
 * threads, and an Executor that posts to the main looper.
 */
package tv.calsabex.amazontv;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for disk work (one thread, so writes keep their order), network calls (a few threads)
 * and work that must run on the main thread.
 */
public class AppExecutors {

    private static final int NETWORK_THREADS = 3;

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;

    public AppExecutors() {
        this.diskIO = Executors.newSingleThreadExecutor();
        this.networkIO = Executors.newFixedThreadPool(NETWORK_THREADS);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // Handler.post is adapted to Executor.execute and its boolean result is dropped, so a task
        // posted after the main looper has quit is lost without notice.
        this.mainThread = mainThreadHandler::post;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }
}
