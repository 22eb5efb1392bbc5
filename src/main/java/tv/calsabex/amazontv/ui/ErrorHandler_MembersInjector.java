/*
 * Dagger members injector that fills the three @Inject fields of ErrorHandler from providers. The
 * static setters assign those fields directly from this package, so the fields must stay
 * non-private.
 */
package tv.calsabex.amazontv.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class ErrorHandler_MembersInjector implements MembersInjector<ErrorHandler> {
  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  public ErrorHandler_MembersInjector(Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ErrorHandler> create(
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider) {
    return new ErrorHandler_MembersInjector(onlineCalsaBexApiProvider, sharedPreferencesManagerProvider, viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ErrorHandler instance) {
    injectOnlineCalsaBexApi(instance, onlineCalsaBexApiProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Static so a single field can be set without an injector instance; each setter just assigns its
   * field.
   */
  public static void injectOnlineCalsaBexApi(ErrorHandler instance, OnlineCalsaBexApi onlineCalsaBexApi) {
    instance.onlineCalsaBexApi = onlineCalsaBexApi;
  }

  public static void injectSharedPreferencesManager(ErrorHandler instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectViewModelProviderFactory(ErrorHandler instance,
      ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
