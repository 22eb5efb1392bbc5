/*
 * Bridges AppExecutors to a plain Executor binding: get first resolves the AppExecutors provider,
 * then hands that object to AppModule.providesNetworkIO, which returns its network pool.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;

public final class AppModule_ProvidesNetworkIOFactory implements Factory<Executor> {
  private final AppModule module;

  private final Provider<AppExecutors> executorsProvider;

  public AppModule_ProvidesNetworkIOFactory(AppModule module,
      Provider<AppExecutors> executorsProvider) {
    this.module = module;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public Executor get() {
    // The dependency is resolved on each get before the module call, so the AppExecutors provider
    // decides whether the same executors object is reused.
    return providesNetworkIO(module, executorsProvider.get());
  }

  public static AppModule_ProvidesNetworkIOFactory create(AppModule module,
      Provider<AppExecutors> executorsProvider) {
    return new AppModule_ProvidesNetworkIOFactory(module, executorsProvider);
  }

  public static Executor providesNetworkIO(AppModule instance, AppExecutors executors) {
    // A null network pool from AppExecutors is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkIO(executors));
  }
}
