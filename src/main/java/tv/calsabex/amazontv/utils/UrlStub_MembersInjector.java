/*
 * Fills UrlStub's injected SharedPreferences and SharedPreferencesManager fields from providers
 * queried at injection time. injectMembers calls the two static setters in order, preferences
 * first. The setters can also be used directly with ready values.
 */
package tv.calsabex.amazontv.utils;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class UrlStub_MembersInjector implements MembersInjector<UrlStub> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public UrlStub_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<UrlStub> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new UrlStub_MembersInjector(sharedPreferencesProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(UrlStub instance) {
    // Each provider's get() runs once per injected instance, so the provider's scoping decides
    // whether UrlStub objects share these values.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferences(UrlStub instance,
      SharedPreferences sharedPreferences) {
    // This is a direct field write, so the fields must stay visible from this package.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(UrlStub instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
