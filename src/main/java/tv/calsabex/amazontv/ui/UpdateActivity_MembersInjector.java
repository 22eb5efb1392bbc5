/*
 * Fills the three injected fields of an UpdateActivity from their providers: the view model
 * factory, the preferences manager and the raw SharedPreferences. injectMembers takes one value
 * from each provider in field order and assigns it through a static setter. The same setters can
 * also be called alone to set a single field. UpdateActivity reads these fields right after
 * configureDagger, so they must be set by then.
 */
package tv.calsabex.amazontv.ui;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public final class UpdateActivity_MembersInjector implements MembersInjector<UpdateActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UpdateActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<UpdateActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UpdateActivity_MembersInjector(viewModelProviderFactoryProvider, sharedPreferencesManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UpdateActivity instance) {
    // Each provider is queried anew on every call, so whether two activities share the same
    // objects depends on the binding scopes in the component.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectViewModelProviderFactory(UpdateActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // A plain field write, possible because the target fields have package access and this class
    // is in the same package.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferencesManager(UpdateActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectSharedPreferences(UpdateActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
