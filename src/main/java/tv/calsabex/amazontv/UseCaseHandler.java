/*
 * Ties a use case to a scheduler. execute stores the request values and a wrapping callback on the
 * use case, then hands its run method to the scheduler. When the use case reports success or
 * failure through the wrapper, the wrapper routes the result back through the same scheduler,
 * which decides the thread the caller's callback runs on. getInstance shares one handler backed by
 * UseCaseThreadPoolScheduler, and the public constructor builds further handlers on any scheduler.
 */
package tv.calsabex.amazontv;

/**
 * Runs use cases through a UseCaseScheduler: the use case itself off the main thread, its callback
 * back on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler INSTANCE;

    private final UseCaseScheduler useCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        this.useCaseScheduler = useCaseScheduler;
    }

    /**
     * Synchronized, so two threads calling at first use cannot each create their own handler and
     * thread pool.
     */
    public static synchronized UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UseCaseHandler(new UseCaseThreadPoolScheduler());
        }
        return INSTANCE;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, UseCase.UseCaseCallback<R> callback) {
        // The values and the wrapped callback are set before scheduling, so they are in place when
        // run starts on another thread; the use case object itself is changed, not copied.
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback, this));
        useCaseScheduler.execute(useCase::run);
    }

    private <V extends UseCase.ResponseValue> void notifyResponse(final V response,
            final UseCase.UseCaseCallback<V> useCaseCallback) {
        useCaseScheduler.notifyResponse(response, useCaseCallback);
    }

    private <V extends UseCase.ResponseValue> void notifyError(
            final UseCase.UseCaseCallback<V> useCaseCallback, Object ob) {
        useCaseScheduler.notifyError(useCaseCallback, ob);
    }

    /**
     * Stands between the use case and the caller's callback so that results go through the
     * scheduler's notify methods instead of reaching the caller directly on the worker thread.
     */
    private static final class UiCallbackWrapper<V extends UseCase.ResponseValue> implements
            UseCase.UseCaseCallback<V> {
        private final UseCase.UseCaseCallback<V> callback;
        private final UseCaseHandler useCaseHandler;

        UiCallbackWrapper(UseCase.UseCaseCallback<V> callback, UseCaseHandler useCaseHandler) {
            this.callback = callback;
            this.useCaseHandler = useCaseHandler;
        }

        @Override
        public void onSuccess(V response) {
            useCaseHandler.notifyResponse(response, callback);
        }

        @Override
        public void onError(Object ob) {
            useCaseHandler.notifyError(callback, ob);
        }
    }
}
