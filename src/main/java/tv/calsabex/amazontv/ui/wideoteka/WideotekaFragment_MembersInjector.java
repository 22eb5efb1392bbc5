/*
 * Sets a WideotekaFragment's view-model factory and preferences manager from two providers. A
 * value is pulled from each provider at injection time. injectMembers calls the two static setters
 * in order, factory first. The setters write the fragment's fields directly, so they can also be
 * called with ready-made values.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class WideotekaFragment_MembersInjector implements MembersInjector<WideotekaFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public WideotekaFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<WideotekaFragment> create(Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new WideotekaFragment_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(WideotekaFragment instance) {
    // Each get() runs once per injection, so the providers' scoping decides whether several
    // fragments share one instance.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectViewModelProviderFactory(WideotekaFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    // This is a direct field write, so the fragment's field must stay visible from this package
    // for this class to compile.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(WideotekaFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
