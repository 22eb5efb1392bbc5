/*
 * Dagger members injector that fills the two injected fields of a MenuFragment. It holds one
 * provider per field. injectMembers asks each provider for a value with get() and assigns the
 * results through the static inject methods, the view-model factory first and the preferences
 * manager second. Those static methods can also be called directly with values that are already
 * available.
 */
package tv.calsabex.amazontv.ui.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MenuFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MenuFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // The providers are only queried here, not in the constructor, so the fragment receives
    // whatever each provider yields at the moment it is injected.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(MenuFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // The field is assigned directly from outside MenuFragment, so it cannot be private; it has to
    // stay visible to this package.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(MenuFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
