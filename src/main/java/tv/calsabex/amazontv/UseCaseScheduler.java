/*
 * Decides where use-case work runs and where success or error results reach the callback.
 */
package tv.calsabex.amazontv;

public interface UseCaseScheduler {
  void execute(Runnable runnable);

  <V extends UseCase.ResponseValue> void notifyResponse(final V response,
      final UseCase.UseCaseCallback<V> useCaseCallback);

  <V extends UseCase.ResponseValue> void notifyError(
      final UseCase.UseCaseCallback<V> useCaseCallback, Object ob);
}
