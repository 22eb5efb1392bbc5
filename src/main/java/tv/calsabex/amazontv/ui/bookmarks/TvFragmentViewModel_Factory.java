/*
 * Supplies TvFragmentViewModel instances to Dagger. get reads the database from its provider on
 * each call and hands it to the constructor through newInstance, while create only wraps the
 * provider.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;

public final class TvFragmentViewModel_Factory implements Factory<TvFragmentViewModel> {
  private final Provider<AppDatabase> dbProvider;

  public TvFragmentViewModel_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TvFragmentViewModel get() {
    // The provider is read on every call, so the database instance follows however it is bound.
    return newInstance(dbProvider.get());
  }

  public static TvFragmentViewModel_Factory create(Provider<AppDatabase> dbProvider) {
    return new TvFragmentViewModel_Factory(dbProvider);
  }

  public static TvFragmentViewModel newInstance(AppDatabase db) {
    return new TvFragmentViewModel(db);
  }
}
