/*
 * Builds WideotekaFragmentViewModel for Dagger from a database provider and a repository provider.
 * get pulls a fresh value from each provider and constructs a new view model every time it is
 * called. The static create and newInstance let callers build the factory or the model directly.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.source.WideotekaRepository;

public final class WideotekaFragmentViewModel_Factory implements Factory<WideotekaFragmentViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<WideotekaRepository> wideotekaRepositoryProvider;

  public WideotekaFragmentViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.wideotekaRepositoryProvider = wideotekaRepositoryProvider;
  }

  @Override
  public WideotekaFragmentViewModel get() {
    // No caching: two calls to get give two separate view models.
    return newInstance(dbProvider.get(), wideotekaRepositoryProvider.get());
  }

  public static WideotekaFragmentViewModel_Factory create(Provider<AppDatabase> dbProvider,
      Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    return new WideotekaFragmentViewModel_Factory(dbProvider, wideotekaRepositoryProvider);
  }

  public static WideotekaFragmentViewModel newInstance(AppDatabase db,
      WideotekaRepository wideotekaRepository) {
    return new WideotekaFragmentViewModel(db, wideotekaRepository);
  }
}
