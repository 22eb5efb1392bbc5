/*
 * Dagger members injector for PlaybackActivity, built the same way as the fragment's injector. It
 * keeps one provider each for the view-model factory and the preferences manager. injectMembers
 * fetches a value from each provider and writes it into the activity's field through the matching
 * static method, factory first and preferences second. The static methods can also be used on
 * their own when the values are already in hand.
 */
package tv.calsabex.amazontv.ui.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public final class PlaybackActivity_MembersInjector implements MembersInjector<PlaybackActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PlaybackActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PlaybackActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PlaybackActivity_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PlaybackActivity instance) {
    // Provider values are fetched only at injection time, so the activity gets whatever the
    // providers return at that moment.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(PlaybackActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // This is a direct field write from another class, so the activity's field must not be
    // private.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(PlaybackActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
