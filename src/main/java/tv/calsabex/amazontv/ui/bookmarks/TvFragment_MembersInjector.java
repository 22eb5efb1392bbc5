/*
 * Fills the three @Inject fields of TvFragment from providers. injectMembers takes one value from
 * each provider on every call, in the order view model factory, shared preferences, then manager.
 * It assigns each value through a static setter that writes the fragment's package-private field
 * directly from this same package.
 */
package tv.calsabex.amazontv.ui.bookmarks;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class TvFragment_MembersInjector implements MembersInjector<TvFragment> {
  /**
   * Typed as ViewModelProvider.Factory to match TvFragment's field, whereas BookmarksActivity
   * declares the concrete ViewModelProviderFactory type.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public TvFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<TvFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new TvFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Each call reads all three providers anew and overwrites the fields, so running it again
   * replaces the earlier values.
   */
  @Override
  public void injectMembers(TvFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static and provider-free, so a value obtained elsewhere can be assigned directly.
   */
  public static void injectViewModelProviderFactory(TvFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferences(TvFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(TvFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
