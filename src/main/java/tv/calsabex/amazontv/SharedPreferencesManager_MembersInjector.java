/*
 * Fills SharedPreferencesManager's injected field from a Provider, since that class has no
 * injectable constructor. injectMembers fetches a SharedPreferences from the provider and passes
 * it to the static injectSharedPreferences, which assigns the package-private field directly.
 */
package tv.calsabex.amazontv;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedPreferencesManager_MembersInjector implements MembersInjector<SharedPreferencesManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesManager_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SharedPreferencesManager> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesManager_MembersInjector(sharedPreferencesProvider);
  }

  /**
   * Each call runs sharedPreferencesProvider.get() again, so whether several instances share one
   * SharedPreferences depends on the provider's scope.
   */
  @Override
  public void injectMembers(SharedPreferencesManager instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(SharedPreferencesManager instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
