/*
 * Fills the four injected fields of a PlaybackFragment: its ViewModelProvider factory, preferences
 * manager, bottom navigation fragment and menu fragment. injectMembers pulls one value from each
 * stored provider and hands it to a static setter that assigns the field directly. Those fields
 * must therefore stay visible within this package and cannot be final. The static setters can also
 * be called one at a time to set a single field.
 */
package tv.calsabex.amazontv.ui.tv;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<BottomNavigationFragment> bottomNavigationFragmentProvider;

  private final Provider<MenuFragment> menuFragmentProvider;

  public PlaybackFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<BottomNavigationFragment> bottomNavigationFragmentProvider,
      Provider<MenuFragment> menuFragmentProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.bottomNavigationFragmentProvider = bottomNavigationFragmentProvider;
    this.menuFragmentProvider = menuFragmentProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PlaybackFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<BottomNavigationFragment> bottomNavigationFragmentProvider,
      Provider<MenuFragment> menuFragmentProvider) {
    return new PlaybackFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider, bottomNavigationFragmentProvider, menuFragmentProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // Fields are set in this fixed order, each from a single get call on its provider, so every
    // injection receives new objects if the providers create them.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectBottomNavigationFragment(instance, bottomNavigationFragmentProvider.get());
    injectMenuFragment(instance, menuFragmentProvider.get());
  }

  public static void injectViewModelProviderFactory(PlaybackFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // Plain field assignment with no null check; a null from the provider is stored as is.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(PlaybackFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectBottomNavigationFragment(PlaybackFragment instance,
      BottomNavigationFragment bottomNavigationFragment) {
    instance.bottomNavigationFragment = bottomNavigationFragment;
  }

  public static void injectMenuFragment(PlaybackFragment instance, MenuFragment menuFragment) {
    instance.menuFragment = menuFragment;
  }
}
