/*
 * Dagger factory that builds PreferenceFragmentViewModel from four providers, one per constructor
 * argument. create wraps the providers, and get fetches one value from each and hands them to
 * newInstance, which can also be called directly when the dependencies are already at hand.
 */
package tv.calsabex.amazontv.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.CalsaBexApi;

public final class PreferenceFragmentViewModel_Factory implements Factory<PreferenceFragmentViewModel> {
  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<CalsaBexApi> calsaBexApiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AppDatabase> dbProvider;

  public PreferenceFragmentViewModel_Factory(Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<CalsaBexApi> calsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AppDatabase> dbProvider) {
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.calsaBexApiProvider = calsaBexApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public PreferenceFragmentViewModel get() {
    // Each call asks every provider again, so a new view model is built per call; whether the
    // dependencies themselves are shared depends on the providers' scopes.
    return newInstance(onlineCalsaBexApiProvider.get(), calsaBexApiProvider.get(), sharedPreferencesManagerProvider.get(), dbProvider.get());
  }

  public static PreferenceFragmentViewModel_Factory create(Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<CalsaBexApi> calsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AppDatabase> dbProvider) {
    return new PreferenceFragmentViewModel_Factory(onlineCalsaBexApiProvider, calsaBexApiProvider, sharedPreferencesManagerProvider, dbProvider);
  }

  /**
   * Argument order matches the view model constructor, and each argument is passed through
   * unchanged.
   */
  public static PreferenceFragmentViewModel newInstance(OnlineCalsaBexApi onlineCalsaBexApi,
      CalsaBexApi calsaBexApi, SharedPreferencesManager sharedPreferencesManager, AppDatabase db) {
    return new PreferenceFragmentViewModel(onlineCalsaBexApi, calsaBexApi, sharedPreferencesManager, db);
  }
}
