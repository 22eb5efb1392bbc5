/*
 * Writes four injected dependencies into a PlaybackFragment: the view model factory,
 * SharedPreferences, the SharedPreferencesManager and AppExecutors. The injector holds one
 * Provider per dependency, passed in through the constructor or the static create method.
 * injectMembers fetches a value from each Provider at call time and hands it to the matching
 * static setter. Each setter assigns the fragment's package-visible field directly. The static
 * setters can also be used to set a single field on its own.
 */
package tv.calsabex.amazontv.ui.vod;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.SharedPreferencesManager;

public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  private final Provider<Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AppExecutors> executorsProvider;

  public PlaybackFragment_MembersInjector(
      Provider<Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AppExecutors> executorsProvider) {
    // Providers are only stored here; nothing is resolved until injectMembers runs.
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.executorsProvider = executorsProvider;
  }

  public static MembersInjector<PlaybackFragment> create(
      Provider<Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AppExecutors> executorsProvider) {
    return new PlaybackFragment_MembersInjector(
        viewModelProviderFactoryProvider,
        sharedPreferencesProvider,
        sharedPreferencesManagerProvider,
        executorsProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // The fragment reads the factory and the preferences manager right after injection in
    // onCreate, so this whole method must finish before that code runs; each get() is called
    // afresh per injection.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectExecutors(instance, executorsProvider.get());
  }

  public static void injectViewModelProviderFactory(
      PlaybackFragment instance, Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferences(
      PlaybackFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(
      PlaybackFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectExecutors(PlaybackFragment instance, AppExecutors executors) {
    instance.executors = executors;
  }
}
