/*
 * Fills LaunchActivity's three injected fields: the raw SharedPreferences, the
 * SharedPreferencesManager and the ViewModelProvider.Factory. injectMembers takes one value from
 * each provider per call and assigns them in that fixed order. The static setters let a caller
 * assign a single field from a ready value.
 */
package tv.calsabex.amazontv.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public LaunchActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    return new LaunchActivity_MembersInjector(sharedPreferencesProvider, sharedPreferencesManagerProvider, viewModelProviderFactoryProvider);
  }

  /**
   * This must run before the activity reads any of these fields, since they hold null until then.
   */
  @Override
  public void injectMembers(LaunchActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * The direct assignment compiles only because the target fields are not private and this class
   * shares LaunchActivity's package.
   */
  public static void injectSharedPreferences(LaunchActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(LaunchActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelProviderFactory(LaunchActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
