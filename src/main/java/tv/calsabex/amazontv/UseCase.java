/*
 * Base class for an operation with input and output: the caller stores the input with
 * setRequestValues and a callback with setUseCaseCallback, then run() passes the stored input to
 * the subclass's executeUseCase, which reports through useCaseCallback.
 */
package tv.calsabex.amazontv;

public abstract class UseCase<Q, R> {

  protected Q requestValues;

  public void setRequestValues(Q requestValues) {
    this.requestValues = requestValues;
  }

  protected abstract void executeUseCase(Q requestValues);

  public void setUseCaseCallback(UseCaseCallback<R> useCaseCallback) {
    this.useCaseCallback = useCaseCallback;
  }

  public interface RequestValues {
  }

  public interface ResponseValue {
  }

  public interface UseCaseCallback<R> {
    void onSuccess(R response);
    void onError(Object ob);
  }

  /**
   * Null until setUseCaseCallback is called, so a subclass that reports results needs the callback
   * set before run().
   */
  protected UseCaseCallback<R> useCaseCallback = null;

  public void run() {
    executeUseCase(requestValues);
  }
}
