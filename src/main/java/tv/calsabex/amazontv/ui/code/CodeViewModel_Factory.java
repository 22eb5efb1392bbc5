/*
 * Builds CodeViewModel instances: get creates one with the no-argument constructor, then sets the
 * preferences manager and the API client through CodeViewModel_MembersInjector's static methods.
 * The providers are asked again on every get, so each call returns a new view model with
 * dependencies obtained afresh, as far as the bindings allow.
 */
package tv.calsabex.amazontv.ui.code;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class CodeViewModel_Factory implements Factory<CodeViewModel> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  public CodeViewModel_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
  }

  @Override
  public CodeViewModel get() {
    // Both service fields are null until the two injections below have run, so the instance is not
    // ready before get returns.
    CodeViewModel instance = newInstance();
    CodeViewModel_MembersInjector.injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    CodeViewModel_MembersInjector.injectOnlineCalsaBexApi(instance, onlineCalsaBexApiProvider.get());
    return instance;
  }

  public static CodeViewModel_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider) {
    return new CodeViewModel_Factory(sharedPreferencesManagerProvider, onlineCalsaBexApiProvider);
  }

  public static CodeViewModel newInstance() {
    return new CodeViewModel();
  }
}
