/*
 * Fills MainFragment's package-visible sharedPreferences and sharedPreferencesManager fields by
 * direct assignment. injectMembers takes one value from each provider per call and sets
 * sharedPreferences first, then the manager. The static setters let a caller set either field
 * alone.
 */
package tv.calsabex.amazontv.ui;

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
   * This must finish before the fragment's setUpUI runs, since setUpUI reads the manager field.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferences(MainFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Overwrites any value already in the field, so repeated injection just replaces it.
   */
  public static void injectSharedPreferencesManager(MainFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
