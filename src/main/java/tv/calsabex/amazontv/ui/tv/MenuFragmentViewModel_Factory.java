/*
 * Builds MenuFragmentViewModel for Dagger from four Providers. get() pulls a value from each
 * provider on every call and passes them to the constructor in its parameter order (database,
 * network service, executors, preferences), so each call yields a new view model. create only
 * wraps the providers, and newInstance calls the @Inject constructor directly with values the
 * caller already has.
 */
package tv.calsabex.amazontv.ui.tv;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class MenuFragmentViewModel_Factory implements Factory<MenuFragmentViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<OnlineCalsaBexApi> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MenuFragmentViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> networkServiceProvider, Provider<AppExecutors> executorsProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public MenuFragmentViewModel get() {
    // Whether a provider returns the same object each time depends on its binding; this method
    // always constructs a fresh view model.
    return newInstance(dbProvider.get(), networkServiceProvider.get(), executorsProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static MenuFragmentViewModel_Factory create(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> networkServiceProvider, Provider<AppExecutors> executorsProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MenuFragmentViewModel_Factory(dbProvider, networkServiceProvider, executorsProvider, sharedPreferencesManagerProvider);
  }

  public static MenuFragmentViewModel newInstance(AppDatabase db, OnlineCalsaBexApi networkService,
      AppExecutors executors, SharedPreferencesManager sharedPreferencesManager) {
    return new MenuFragmentViewModel(db, networkService, executors, sharedPreferencesManager);
  }
}
