/*
 * Builds LoginViewModel objects for Dagger from six providers: an API client, a second API client,
 * an online API client, SharedPreferences, the AppDatabase and the SharedPreferencesManager. A
 * factory instance keeps the providers and resolves them only when get is called, while the static
 * newInstance builds a view model directly from values that are already resolved. The argument
 * order is the same in every method and must match the LoginViewModel constructor.
 */
package tv.calsabex.amazontv.ui.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.CalsaBexApi;
import tv.calsabex.amazontv.api.Syncdata24Api;

/**
 * Dagger calls get on this Factory whenever a LoginViewModel is requested, so the factory itself
 * holds no view model.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<CalsaBexApi> calsaBexApiProvider;

  private final Provider<Syncdata24Api> syncdata24ApiProvider;

  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public LoginViewModel_Factory(Provider<CalsaBexApi> calsaBexApiProvider,
      Provider<Syncdata24Api> syncdata24ApiProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppDatabase> dbProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.calsaBexApiProvider = calsaBexApiProvider;
    this.syncdata24ApiProvider = syncdata24ApiProvider;
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dbProvider = dbProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every provider is asked again on each call, and a new LoginViewModel is constructed from the
    // six results.
    return newInstance(calsaBexApiProvider.get(), syncdata24ApiProvider.get(), onlineCalsaBexApiProvider.get(), sharedPreferencesProvider.get(), dbProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public static LoginViewModel_Factory create(Provider<CalsaBexApi> calsaBexApiProvider,
      Provider<Syncdata24Api> syncdata24ApiProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppDatabase> dbProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new LoginViewModel_Factory(calsaBexApiProvider, syncdata24ApiProvider, onlineCalsaBexApiProvider, sharedPreferencesProvider, dbProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Used by get, and usable by any caller that already has the six dependencies and no providers.
   */
  public static LoginViewModel newInstance(CalsaBexApi calsaBexApi, Syncdata24Api syncdata24Api,
      OnlineCalsaBexApi onlineCalsaBexApi, SharedPreferences sharedPreferences, AppDatabase db,
      SharedPreferencesManager sharedPreferencesManager) {
    return new LoginViewModel(calsaBexApi, syncdata24Api, onlineCalsaBexApi, sharedPreferences, db, sharedPreferencesManager);
  }
}
