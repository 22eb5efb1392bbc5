/*
 * Sets the preferences manager field on an existing UpdateActivityViewModel. injectMembers pulls a
 * value from the provider on each call, and the factory uses the static setter right after
 * constructing the view model.
 */
package tv.calsabex.amazontv.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class UpdateActivityViewModel_MembersInjector implements MembersInjector<UpdateActivityViewModel> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public UpdateActivityViewModel_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<UpdateActivityViewModel> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new UpdateActivityViewModel_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(UpdateActivityViewModel instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(UpdateActivityViewModel instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // Direct assignment works because the field has package access and this class sits in the same
    // package.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
