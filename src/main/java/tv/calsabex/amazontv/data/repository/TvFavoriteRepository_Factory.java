/*
 * A Dagger Factory that builds a TvFavoriteRepository from the database provider. get() fetches
 * the AppDatabase and calls newInstance, creating a new repository each time. create and
 * newInstance are static entry points for making a factory or building directly.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.AppDatabase;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TvFavoriteRepository_Factory implements Factory<TvFavoriteRepository> {
  private final Provider<AppDatabase> dbProvider;

  public TvFavoriteRepository_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TvFavoriteRepository get() {
    return newInstance(dbProvider.get());
  }

  public static TvFavoriteRepository_Factory create(Provider<AppDatabase> dbProvider) {
    return new TvFavoriteRepository_Factory(dbProvider);
  }

  public static TvFavoriteRepository newInstance(AppDatabase db) {
    return new TvFavoriteRepository(db);
  }
}
