/*
 * Supplies PlaybackFragmentViewModel instances for Dagger. It keeps providers for the repository,
 * executors and database; on each get it asks every provider for a value and passes the three
 * values to the view model's constructor.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.source.WideotekaRepository;

public final class PlaybackFragmentViewModel_Factory implements Factory<PlaybackFragmentViewModel> {
  private final Provider<WideotekaRepository> wideotekaRepositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<AppDatabase> dbProvider;

  public PlaybackFragmentViewModel_Factory(
      Provider<WideotekaRepository> wideotekaRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<AppDatabase> dbProvider) {
    this.wideotekaRepositoryProvider = wideotekaRepositoryProvider;
    this.executorsProvider = executorsProvider;
    this.dbProvider = dbProvider;
  }

  /**
   * Every call builds a new view model from fresh provider lookups.
   */
  @Override
  public PlaybackFragmentViewModel get() {
    return newInstance(wideotekaRepositoryProvider.get(), executorsProvider.get(), dbProvider.get());
  }

  public static PlaybackFragmentViewModel_Factory create(
      Provider<WideotekaRepository> wideotekaRepositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<AppDatabase> dbProvider) {
    return new PlaybackFragmentViewModel_Factory(wideotekaRepositoryProvider, executorsProvider, dbProvider);
  }

  /**
   * Builds a view model from values that are already resolved, without going through providers.
   */
  public static PlaybackFragmentViewModel newInstance(WideotekaRepository wideotekaRepository,
      AppExecutors executors, AppDatabase db) {
    return new PlaybackFragmentViewModel(wideotekaRepository, executors, db);
  }
}
