/*
 * Wraps AppModule.providesCalsaBexService as a Factory so the graph can obtain the update-URL API
 * client; the module is the only input because that provider method takes no parameters.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.calsabex.amazontv.api.CalsaBexApi;

public final class AppModule_ProvidesCalsaBexServiceFactory implements Factory<CalsaBexApi> {
  private final AppModule module;

  public AppModule_ProvidesCalsaBexServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CalsaBexApi get() {
    // Calling get directly builds a new client each time; reuse of a single instance relies on the
    // scoping wrapper placed around this factory.
    return providesCalsaBexService(module);
  }

  public static AppModule_ProvidesCalsaBexServiceFactory create(AppModule module) {
    return new AppModule_ProvidesCalsaBexServiceFactory(module);
  }

  public static CalsaBexApi providesCalsaBexService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCalsaBexService());
  }
}
