/*
 * Builds BottomNavigationViewModel instances from three providers. Each get() call asks every
 * provider again and constructs a new view model, so no instance is ever returned twice. Whether
 * the database, API or executors are shared depends on the providers behind them. newInstance does
 * the same construction for callers that already hold the three values.
 */
package tv.calsabex.amazontv.ui.tv;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class BottomNavigationViewModel_Factory implements Factory<BottomNavigationViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public BottomNavigationViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.dbProvider = dbProvider;
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public BottomNavigationViewModel get() {
    // Arguments follow the constructor's order: database, API, executors. The types all differ, so
    // a swapped order would not compile.
    return newInstance(dbProvider.get(), onlineCalsaBexApiProvider.get(), appExecutorsProvider.get());
  }

  public static BottomNavigationViewModel_Factory create(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new BottomNavigationViewModel_Factory(dbProvider, onlineCalsaBexApiProvider, appExecutorsProvider);
  }

  public static BottomNavigationViewModel newInstance(AppDatabase db,
      OnlineCalsaBexApi onlineCalsaBexApi, AppExecutors appExecutors) {
    return new BottomNavigationViewModel(db, onlineCalsaBexApi, appExecutors);
  }
}
