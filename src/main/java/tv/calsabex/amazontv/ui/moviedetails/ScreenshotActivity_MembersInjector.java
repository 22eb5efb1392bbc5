/*
 * Sets ScreenshotActivity's viewModelProviderFactory field, taking a fresh value from the provider
 * on each injectMembers call. The static helper writes the package-visible field directly, so it
 * must share the activity's package.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

public final class ScreenshotActivity_MembersInjector implements MembersInjector<ScreenshotActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ScreenshotActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ScreenshotActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ScreenshotActivity_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ScreenshotActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Can be used on its own to set the field without an injector instance.
   */
  public static void injectViewModelProviderFactory(ScreenshotActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
