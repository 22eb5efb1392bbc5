/*
 * Fills a BottomNavigationFragment's two injected fields with values from Dagger providers. The
 * constructor only stores the providers and fetches nothing. When injectMembers runs, it calls
 * get() on each provider at that moment and passes the results to the static setters. Callers that
 * already hold ready values can call the static setters directly and skip the providers.
 */
package tv.calsabex.amazontv.ui.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public final class BottomNavigationFragment_MembersInjector implements MembersInjector<BottomNavigationFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public BottomNavigationFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<BottomNavigationFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new BottomNavigationFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  /**
   * The view-model factory is injected first, then the preferences manager. The setters assign the
   * fields directly, so neither field on the fragment can be private.
   */
  @Override
  public void injectMembers(BottomNavigationFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(BottomNavigationFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(BottomNavigationFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
