/*
 * Wraps AppModule.providesSyncService as a parameterless Factory for the stats-URL API client.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.calsabex.amazontv.api.Syncdata24Api;

public final class AppModule_ProvidesSyncServiceFactory implements Factory<Syncdata24Api> {
  private final AppModule module;

  public AppModule_ProvidesSyncServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Syncdata24Api get() {
    // Every get goes through the module and builds another client; reuse comes only from a scoping
    // wrapper around the factory.
    return providesSyncService(module);
  }

  public static AppModule_ProvidesSyncServiceFactory create(AppModule module) {
    return new AppModule_ProvidesSyncServiceFactory(module);
  }

  public static Syncdata24Api providesSyncService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSyncService());
  }
}
