/*
 * Supplies UpdateActivityViewModel instances to the dependency graph, pulling each dependency from
 * its provider.
 */
package tv.calsabex.amazontv.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.CalsaBexApi;

/**
 * Builds UpdateActivityViewModel with constructor injection of CalsaBexApi, then field injection of
 * SharedPreferencesManager.
 */
public final class UpdateActivityViewModel_Factory implements Factory<UpdateActivityViewModel> {
  private final Provider<CalsaBexApi> calsaBexApiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public UpdateActivityViewModel_Factory(Provider<CalsaBexApi> calsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.calsaBexApiProvider = calsaBexApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public UpdateActivityViewModel get() {
    // Every get builds a new view model. The constructor runs first and the field is set
    // afterward, so the preferences manager is still null while the constructor executes.
    UpdateActivityViewModel instance = newInstance(calsaBexApiProvider.get());
    UpdateActivityViewModel_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    return instance;
  }

  public static UpdateActivityViewModel_Factory create(Provider<CalsaBexApi> calsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new UpdateActivityViewModel_Factory(calsaBexApiProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Static, so a caller can build the view model directly from an API it already holds, skipping
   * the providers; this path sets no preferences field.
   */
  public static UpdateActivityViewModel newInstance(CalsaBexApi calsaBexApi) {
    return new UpdateActivityViewModel(calsaBexApi);
  }
}
