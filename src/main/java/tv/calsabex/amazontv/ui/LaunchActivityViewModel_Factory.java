/*
 * Builds LaunchActivityViewModel for Dagger. get creates the object through the constructor from
 * three providers. It then passes the fourth provider's SharedPreferencesManager to the members
 * injector, so the field is set before the instance is returned.
 */
package tv.calsabex.amazontv.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.Syncdata24Api;

public final class LaunchActivityViewModel_Factory implements Factory<LaunchActivityViewModel> {
  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<Syncdata24Api> syncdata24ApiProvider;

  private final Provider<AppDatabase> dbProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public LaunchActivityViewModel_Factory(Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<Syncdata24Api> syncdata24ApiProvider, Provider<AppDatabase> dbProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.syncdata24ApiProvider = syncdata24ApiProvider;
    this.dbProvider = dbProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public LaunchActivityViewModel get() {
    // Each get call asks every provider again, so whether instances are shared is decided by the
    // providers, not by this factory.
    LaunchActivityViewModel instance = newInstance(onlineCalsaBexApiProvider.get(), syncdata24ApiProvider.get(), dbProvider.get());
    LaunchActivityViewModel_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    return instance;
  }

  public static LaunchActivityViewModel_Factory create(
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<Syncdata24Api> syncdata24ApiProvider, Provider<AppDatabase> dbProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new LaunchActivityViewModel_Factory(onlineCalsaBexApiProvider, syncdata24ApiProvider, dbProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Only runs the constructor. A caller must set sharedPreferencesManager itself, as get does, or
   * the view model's callbacks will find it null.
   */
  public static LaunchActivityViewModel newInstance(OnlineCalsaBexApi onlineCalsaBexApi,
      Syncdata24Api syncdata24Api, AppDatabase db) {
    return new LaunchActivityViewModel(onlineCalsaBexApi, syncdata24Api, db);
  }
}
