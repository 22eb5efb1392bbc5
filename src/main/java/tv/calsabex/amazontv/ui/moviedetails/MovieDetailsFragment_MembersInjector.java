/*
 * Fills the fragment's injectable fields after the fragment exists, since the framework creates
 * fragments itself rather than through constructor injection. injectMembers asks each provider for
 * a value and assigns it through the static helpers. Those helpers write the package-visible
 * fields viewModelProviderFactory and sharedPreferencesManager directly, which is why this class
 * sits in the fragment's package.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class MovieDetailsFragment_MembersInjector implements MembersInjector<MovieDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MovieDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<MovieDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MovieDetailsFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(MovieDetailsFragment instance) {
    // get() is called on every injection, so whether instances are shared depends on how the
    // providers are scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static, so a caller can set this one field alone without building an injector.
   */
  public static void injectViewModelProviderFactory(MovieDetailsFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(MovieDetailsFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
