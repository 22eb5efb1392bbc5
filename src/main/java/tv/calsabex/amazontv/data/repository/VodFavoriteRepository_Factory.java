/*
 * Provides VodFavoriteRepository to Dagger from database, service and executor providers,
 * resolving them only when get runs. Every call to get builds a new repository through
 * newInstance. The class keeps providers, not instances.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

public final class VodFavoriteRepository_Factory implements Factory<VodFavoriteRepository> {
  /**
   * This provider is resolved on each get, and the repository takes both of its DAOs from that one
   * database.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public VodFavoriteRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public VodFavoriteRepository get() {
    return newInstance(dbProvider.get(), networkServiceProvider.get(), executorsProvider.get());
  }

  public static VodFavoriteRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new VodFavoriteRepository_Factory(dbProvider, networkServiceProvider, executorsProvider);
  }

  /**
   * Arguments follow the constructor's order: database, service, executors.
   */
  public static VodFavoriteRepository newInstance(AppDatabase db, CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new VodFavoriteRepository(db, networkService, executors);
  }
}
