/*
 * Dagger members injector that fills three fields of PreferenceFragment: its
 * ViewModelProvider.Factory, the raw SharedPreferences and the SharedPreferencesManager.
 * injectMembers pulls one value from each provider and assigns it through the static inject
 * methods, which can also be called alone. Because assignment is direct, these fields must be
 * reachable from this package, and they are set only after the fragment instance exists, so the
 * fragment cannot use them in its constructor.
 */
package tv.calsabex.amazontv.ui.settings;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class PreferenceFragment_MembersInjector implements MembersInjector<PreferenceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PreferenceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PreferenceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PreferenceFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PreferenceFragment instance) {
    // Fields are set in a fixed order, factory first, and each injection calls every provider's
    // get again.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(PreferenceFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // Overwrites any earlier value without checks; null is assigned as given.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferences(PreferenceFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(PreferenceFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
