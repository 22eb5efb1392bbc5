/*
 * Builds TvGroupRepository instances for Dagger from three providers: a database, an executor set
 * and the online service. get resolves each provider when it is called and passes the values to
 * newInstance. Every call therefore yields a new repository, and this class caches nothing.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

public final class TvGroupRepository_Factory implements Factory<TvGroupRepository> {
  /**
   * The providers are stored rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  public TvGroupRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider) {
    this.dbProvider = dbProvider;
    this.executorsProvider = executorsProvider;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public TvGroupRepository get() {
    return newInstance(dbProvider.get(), executorsProvider.get(), networkServiceProvider.get());
  }

  public static TvGroupRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider) {
    return new TvGroupRepository_Factory(dbProvider, executorsProvider, networkServiceProvider);
  }

  /**
   * Arguments follow the repository constructor's order: database, executors, then service.
   */
  public static TvGroupRepository newInstance(AppDatabase db, AppExecutors executors,
      CalsaBexOnlineService networkService) {
    return new TvGroupRepository(db, executors, networkService);
  }
}
