/*
 * Sets the three @Inject fields of SearchFragment from Dagger providers. The constructor, or
 * create, stores one provider per field. injectMembers then takes one value from each provider and
 * passes it to the matching static inject method, which writes the package-visible field directly.
 * The static methods can also be called alone to set a single field.
 */
package tv.calsabex.amazontv.ui.vod;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SearchFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SearchFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Values are fetched at injection time, so each provider's scope decides whether the fragment
    // shares an instance or gets a new one.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(SearchFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // A direct field write works because the field has package access and this class is in the
    // same package.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferences(SearchFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(SearchFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
