/*
 * Dagger factory that builds ErrorHandlerViewModel from providers of its two constructor
 * dependencies. It takes one value from each provider per get call; whether that value is new or
 * shared depends on the provider's scope.
 */
package tv.calsabex.amazontv.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class ErrorHandlerViewModel_Factory implements Factory<ErrorHandlerViewModel> {
  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ErrorHandlerViewModel_Factory(Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ErrorHandlerViewModel get() {
    // Each call constructs a new view model; ViewModelProvider decides whether an existing one is
    // reused instead.
    return newInstance(onlineCalsaBexApiProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static ErrorHandlerViewModel_Factory create(
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ErrorHandlerViewModel_Factory(onlineCalsaBexApiProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Static so that a caller already holding both dependencies can build the view model without
   * providers.
   */
  public static ErrorHandlerViewModel newInstance(OnlineCalsaBexApi onlineCalsaBexApi,
      SharedPreferencesManager sharedPreferencesManager) {
    return new ErrorHandlerViewModel(onlineCalsaBexApi, sharedPreferencesManager);
  }
}
