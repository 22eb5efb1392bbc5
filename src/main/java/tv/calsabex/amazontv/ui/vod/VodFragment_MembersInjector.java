/*
 * Fills the four dependency fields of a VodFragment from Dagger providers. The constructor, or
 * create, stores one Provider per field and calls none of them. injectMembers then asks each
 * provider for a value with get and hands it to the matching static inject method, which writes
 * straight into the fragment's field. Those fields must therefore be visible from this package.
 * Each injectMembers call invokes get again, so whether the fragment receives a shared or a fresh
 * instance depends on how each provider is scoped.
 */
package tv.calsabex.amazontv.ui.vod;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.SharedPreferencesManager;

public final class VodFragment_MembersInjector implements MembersInjector<VodFragment> {
  private final Provider<AppExecutors> executorsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public VodFragment_MembersInjector(Provider<AppExecutors> executorsProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.executorsProvider = executorsProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Static factory taking the same four providers as the constructor; nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<VodFragment> create(Provider<AppExecutors> executorsProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new VodFragment_MembersInjector(executorsProvider, viewModelProviderFactoryProvider, sharedPreferencesProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(VodFragment instance) {
    // Fields are filled in a fixed order: executors, view model factory, shared preferences, then
    // the manager. If a provider throws, the fields after it stay unset.
    injectExecutors(instance, executorsProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Each static injector only assigns one field, so it can set that field without going through
   * the other three providers.
   */
  public static void injectExecutors(VodFragment instance, AppExecutors executors) {
    instance.executors = executors;
  }

  public static void injectViewModelProviderFactory(VodFragment instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSharedPreferences(VodFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSharedPreferencesManager(VodFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
