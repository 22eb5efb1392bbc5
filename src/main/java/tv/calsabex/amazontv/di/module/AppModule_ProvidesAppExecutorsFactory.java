/*
 * Turns AppModule.providesAppExecutors into a Factory<AppExecutors>; it needs no dependencies
 * besides the module, and every get goes through the module method again.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.calsabex.amazontv.AppExecutors;

public final class AppModule_ProvidesAppExecutorsFactory implements Factory<AppExecutors> {
  private final AppModule module;

  public AppModule_ProvidesAppExecutorsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return providesAppExecutors(module);
  }

  public static AppModule_ProvidesAppExecutorsFactory create(AppModule module) {
    return new AppModule_ProvidesAppExecutorsFactory(module);
  }

  public static AppExecutors providesAppExecutors(AppModule instance) {
    // The static form lets callers get the value without a factory instance; a null return from
    // the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppExecutors());
  }
}
