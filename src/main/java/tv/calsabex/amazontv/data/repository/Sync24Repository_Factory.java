/*
 * A Dagger Factory for Sync24Repository. get() reads the service and executors from their
 * providers and passes them through newInstance to the @Inject constructor, producing a new
 * repository on each call. create wraps the two providers in a factory. newInstance lets callers
 * build the repository from values they already hold.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class Sync24Repository_Factory implements Factory<Sync24Repository> {
  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public Sync24Repository_Factory(Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public Sync24Repository get() {
    return newInstance(networkServiceProvider.get(), executorsProvider.get());
  }

  public static Sync24Repository_Factory create(
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new Sync24Repository_Factory(networkServiceProvider, executorsProvider);
  }

  public static Sync24Repository newInstance(CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new Sync24Repository(networkService, executors);
  }
}
