/*
 * Sets the three injected fields of LaunchActivity from providers. It assigns them directly, which
 * is why those fields are package-private and in the same package. injectMembers reads each
 * provider once per call and sets shared preferences, then the view model factory, then the
 * preferences manager. The static inject methods can also set a single field on their own. Whether
 * repeated injections share an instance depends only on the providers supplied.
 */
package tv.calsabex.amazontv.ui.launch;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  /**
   * Providers are kept rather than values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public LaunchActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Takes the same three providers as the constructor, in the same order. Swapping two of them
   * would set the wrong field only if their types matched, which these do not.
   */
  public static MembersInjector<LaunchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new LaunchActivity_MembersInjector(sharedPreferencesProvider, viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Every field is set before this method returns. The activity relies on that from onCreate
   * onward.
   */
  @Override
  public void injectMembers(LaunchActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * This and the next two methods overwrite the field unconditionally, including with null if a
   * provider returns null.
   */
  public static void injectSharedPreferences(LaunchActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectViewModelProviderFactory(LaunchActivity instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(LaunchActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
