/*
 * Turns AppModule.providesOnlineCalsaBexService into a Factory; the module alone is enough because
 * that method reads its context, preferences manager and base URL from module state and static
 * configuration.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class AppModule_ProvidesOnlineCalsaBexServiceFactory implements Factory<OnlineCalsaBexApi> {
  private final AppModule module;

  public AppModule_ProvidesOnlineCalsaBexServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OnlineCalsaBexApi get() {
    return providesOnlineCalsaBexService(module);
  }

  public static AppModule_ProvidesOnlineCalsaBexServiceFactory create(AppModule module) {
    return new AppModule_ProvidesOnlineCalsaBexServiceFactory(module);
  }

  public static OnlineCalsaBexApi providesOnlineCalsaBexService(AppModule instance) {
    // Each direct call rebuilds the client and rereads the base URL; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOnlineCalsaBexService());
  }
}
