/*
 * Supplies UpdateRepository to Dagger from a service provider and an executor provider. get
 * resolves both on each call and builds a new repository through newInstance.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public UpdateRepository_Factory(Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public UpdateRepository get() {
    return newInstance(networkServiceProvider.get(), executorsProvider.get());
  }

  /**
   * This static entry point wraps the two providers without resolving them.
   */
  public static UpdateRepository_Factory create(
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new UpdateRepository_Factory(networkServiceProvider, executorsProvider);
  }

  /**
   * Arguments follow the constructor's order: service first, then executors.
   */
  public static UpdateRepository newInstance(CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new UpdateRepository(networkService, executors);
  }
}
