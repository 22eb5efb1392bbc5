/*
 * Sets the two injected fields of an existing CodeViewModel, the preferences manager and the API
 * client, taking both from providers kept since construction. injectMembers asks each provider on
 * every call. The static setters let callers such as CodeViewModel_Factory pass values they
 * already hold instead.
 */
package tv.calsabex.amazontv.ui.code;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class CodeViewModel_MembersInjector implements MembersInjector<CodeViewModel> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  public CodeViewModel_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
  }

  public static MembersInjector<CodeViewModel> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider) {
    return new CodeViewModel_MembersInjector(sharedPreferencesManagerProvider, onlineCalsaBexApiProvider);
  }

  @Override
  public void injectMembers(CodeViewModel instance) {
    // The two fields are independent, so the order of these writes does not matter to the view
    // model.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectOnlineCalsaBexApi(instance, onlineCalsaBexApiProvider.get());
  }

  /**
   * These are direct field writes, which need the fields in CodeViewModel to stay non-private and
   * in this package.
   */
  public static void injectSharedPreferencesManager(CodeViewModel instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectOnlineCalsaBexApi(CodeViewModel instance,
      OnlineCalsaBexApi onlineCalsaBexApi) {
    instance.onlineCalsaBexApi = onlineCalsaBexApi;
  }
}
