/*
 * Dagger factory for EpgRepository that holds providers for the database, the network service and
 * the executors. get() resolves all three at call time and delegates to newInstance, so each call
 * yields a new repository. create wraps the providers, and newInstance builds directly from
 * resolved values in constructor order.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

public final class EpgRepository_Factory implements Factory<EpgRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public EpgRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public EpgRepository get() {
    // Provider order here must match the EpgRepository constructor: database, then network
    // service, then executors.
    return newInstance(dbProvider.get(), networkServiceProvider.get(), executorsProvider.get());
  }

  public static EpgRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new EpgRepository_Factory(dbProvider, networkServiceProvider, executorsProvider);
  }

  public static EpgRepository newInstance(AppDatabase db, CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new EpgRepository(db, networkService, executors);
  }
}
