/*
 * Fills Logout's injected SharedPreferencesManager field for Dagger. The create factory wraps a
 * provider. On each call, injectMembers asks that provider for an instance and writes it into the
 * field through the static helper.
 */
package tv.calsabex.amazontv.domain;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class Logout_MembersInjector implements MembersInjector<Logout> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public Logout_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<Logout> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new Logout_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(Logout instance) {
    // Calls get on every injection, so whether instances are shared depends on how the provider is
    // scoped.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(
      Logout instance, SharedPreferencesManager sharedPreferencesManager) {
    // The direct assignment works because the field is not private and both classes are in the
    // same package.
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
