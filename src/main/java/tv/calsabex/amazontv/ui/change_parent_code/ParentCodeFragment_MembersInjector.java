/*
 * Fills the three injected fields of ParentCodeFragment for Dagger. injectMembers fetches one
 * value from each provider and hands it to a static setter, which assigns the field directly. The
 * fragment's fields are package-private, so setters in the same package can reach them. Until
 * injection runs, all three fields are null.
 */
package tv.calsabex.amazontv.ui.change_parent_code;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class ParentCodeFragment_MembersInjector implements
    MembersInjector<ParentCodeFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ParentCodeFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<ParentCodeFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ParentCodeFragment_MembersInjector(sharedPreferencesProvider, viewModelProviderFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(ParentCodeFragment instance) {
    // The three assignments are independent, since each setter touches one field and none reads
    // another, so their order has no effect.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * The static setters let code that already holds the values set a single field without building
   * an injector.
   */
  public static void injectSharedPreferences(ParentCodeFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectViewModelProviderFactory(ParentCodeFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(ParentCodeFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
