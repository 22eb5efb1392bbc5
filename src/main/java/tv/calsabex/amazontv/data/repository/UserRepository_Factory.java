/*
 * Provides UserRepository to Dagger from database, service and executor providers. get resolves
 * all three on each call and passes them to newInstance. Each call builds a new repository, and
 * this class stores none.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public UserRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(dbProvider.get(), networkServiceProvider.get(), executorsProvider.get());
  }

  /**
   * This static factory stores the three providers without calling them.
   */
  public static UserRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new UserRepository_Factory(dbProvider, networkServiceProvider, executorsProvider);
  }

  /**
   * The order is database, service, executors, matching the UserRepository constructor.
   * TvGroupRepository's constructor instead puts executors before the service.
   */
  public static UserRepository newInstance(AppDatabase db, CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new UserRepository(db, networkService, executors);
  }
}
