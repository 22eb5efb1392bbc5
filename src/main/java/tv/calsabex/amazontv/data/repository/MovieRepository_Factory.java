/*
 * A Dagger Factory that builds a MovieRepository from three providers. get() asks each provider
 * for a value and hands the three to newInstance, which calls the @Inject constructor. create
 * builds the factory itself, and newInstance can also be called directly with ready values. This
 * class makes a new repository on every get(); any sharing depends on the providers and scope
 * around it.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MovieRepository_Factory implements Factory<MovieRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public MovieRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public MovieRepository get() {
    return newInstance(dbProvider.get(), networkServiceProvider.get(), executorsProvider.get());
  }

  public static MovieRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new MovieRepository_Factory(dbProvider, networkServiceProvider, executorsProvider);
  }

  public static MovieRepository newInstance(AppDatabase db, CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new MovieRepository(db, networkService, executors);
  }
}
