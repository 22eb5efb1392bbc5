/*
 * Builds BookmarksActivityViewModel instances for Dagger. Each get call reads the database and
 * executors from their providers and passes them to the constructor through newInstance. create
 * only wraps the two providers.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;

public final class BookmarksActivityViewModel_Factory implements Factory<BookmarksActivityViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<AppExecutors> executorsProvider;

  public BookmarksActivityViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<AppExecutors> executorsProvider) {
    this.dbProvider = dbProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public BookmarksActivityViewModel get() {
    // The providers are read on every call, so whether instances are shared depends on how the
    // database and executors are bound.
    return newInstance(dbProvider.get(), executorsProvider.get());
  }

  public static BookmarksActivityViewModel_Factory create(Provider<AppDatabase> dbProvider,
      Provider<AppExecutors> executorsProvider) {
    return new BookmarksActivityViewModel_Factory(dbProvider, executorsProvider);
  }

  public static BookmarksActivityViewModel newInstance(AppDatabase db, AppExecutors executors) {
    return new BookmarksActivityViewModel(db, executors);
  }
}
