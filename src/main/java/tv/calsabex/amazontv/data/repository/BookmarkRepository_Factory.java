/*
 * Dagger factory that builds a new BookmarkRepository on each get(), asking its provider for the
 * database at that moment. create wraps a provider, and newInstance builds straight from an
 * already-resolved database.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.AppDatabase;

public final class BookmarkRepository_Factory implements Factory<BookmarkRepository> {
  private final Provider<AppDatabase> dbProvider;

  public BookmarkRepository_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BookmarkRepository get() {
    return newInstance(dbProvider.get());
  }

  public static BookmarkRepository_Factory create(Provider<AppDatabase> dbProvider) {
    return new BookmarkRepository_Factory(dbProvider);
  }

  public static BookmarkRepository newInstance(AppDatabase db) {
    return new BookmarkRepository(db);
  }
}
