/*
 * Writes the two injected dependencies into a MovieDetailsFragment: a ViewModelProvider.Factory
 * and a SharedPreferencesManager. The injector holds one Provider per dependency, passed in
 * through the constructor or the static create method. injectMembers asks each Provider for a
 * value at call time and hands it to the matching static setter. Each setter assigns the
 * fragment's field directly, so those fields must be visible from this package. The static setters
 * can also be called on their own to set a single field.
 */
package tv.calsabex.amazontv.ui.vod;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class MovieDetailsFragment_MembersInjector implements MembersInjector<MovieDetailsFragment> {
  private final Provider<Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MovieDetailsFragment_MembersInjector(
      Provider<Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Providers are only stored here; no dependency is resolved until injectMembers runs.
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<MovieDetailsFragment> create(
      Provider<Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MovieDetailsFragment_MembersInjector(
        viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(MovieDetailsFragment instance) {
    // Each get() is called afresh on every injection, so whether two fragments share an instance
    // depends on how the Provider is scoped.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(
      MovieDetailsFragment instance, Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(
      MovieDetailsFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
