/*
 * Fills the three injected fields of a PlaybackSupportFragment (its SharedPreferencesManager,
 * PlaybackViewModel and SharedPreferences) from Dagger providers. The create method and the
 * constructor only store the providers. injectMembers then calls get() on each provider and passes
 * the values to the static inject methods, which assign the fragment's fields directly. Fields are
 * set in the order manager, view model, preferences, and nothing reaches the fragment until
 * injectMembers runs.
 */
package tv.calsabex.amazontv.ui.tv;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.ui.tv.viewmodel.PlaybackViewModel;

public final class PlaybackSupportFragment_MembersInjector implements MembersInjector<PlaybackSupportFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<PlaybackViewModel> viewModelProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PlaybackSupportFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PlaybackViewModel> viewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PlaybackSupportFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<PlaybackViewModel> viewModelProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PlaybackSupportFragment_MembersInjector(sharedPreferencesManagerProvider, viewModelProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PlaybackSupportFragment instance) {
    // Each call asks the providers again. Whether two fragments receive the same view model
    // therefore depends on the provider passed in, not on this class.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferencesManager(PlaybackSupportFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModel(PlaybackSupportFragment instance, PlaybackViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectSharedPreferences(PlaybackSupportFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
