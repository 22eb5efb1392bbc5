/*
 * Fills MainFragment's two injected fields, SharedPreferences and SharedPreferencesManager, from
 * providers; the fields are package-private, so this class in the same package can assign them
 * directly.
 */
package tv.calsabex.amazontv.ui.main;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MainFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MainFragment_MembersInjector(sharedPreferencesProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Sets sharedPreferences before sharedPreferencesManager and takes a value from each provider on
   * every call, so injecting twice overwrites both fields.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static setters let a caller assign one field with a ready value, skipping the providers.
   */
  public static void injectSharedPreferences(MainFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(MainFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
