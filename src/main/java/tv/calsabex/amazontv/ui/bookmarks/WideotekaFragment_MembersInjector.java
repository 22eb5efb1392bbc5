/*
 * Fills the three @Inject fields of WideotekaFragment. injectMembers takes one value from each
 * provider, in the order factory, SharedPreferences, manager, and assigns each through its static
 * inject method. Those methods write the fragment's package-private fields directly, which only
 * works because this class sits in the same package. Each call to injectMembers asks the providers
 * again, so whether an instance is shared depends on the providers passed to create. create only
 * wraps the three providers; nothing is fetched from them until injectMembers runs.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class WideotekaFragment_MembersInjector implements MembersInjector<WideotekaFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public WideotekaFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<WideotekaFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new WideotekaFragment_MembersInjector(
        viewModelProviderFactoryProvider,
        sharedPreferencesProvider,
        sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(WideotekaFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(WideotekaFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferences(WideotekaFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(WideotekaFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
