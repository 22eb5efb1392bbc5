/*
 * Sets the view model's package-visible sharedPreferencesManager field. The value comes either
 * from the stored provider through injectMembers, or directly from the static setter that the
 * factory calls.
 */
package tv.calsabex.amazontv.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class LaunchActivityViewModel_MembersInjector implements MembersInjector<LaunchActivityViewModel> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public LaunchActivityViewModel_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<LaunchActivityViewModel> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new LaunchActivityViewModel_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(LaunchActivityViewModel instance) {
    // Asks the provider on every call, so one injector can fill many instances.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(LaunchActivityViewModel instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
