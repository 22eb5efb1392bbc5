/*
 * Dagger Factory for the stateless view model. create() always returns one shared factory, built
 * lazily in InstanceHolder, while get() builds a new view model on each call.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import dagger.internal.Factory;

public final class ScreenshotActivityViewModel_Factory implements Factory<ScreenshotActivityViewModel> {
  @Override
  public ScreenshotActivityViewModel get() {
    return newInstance();
  }

  public static ScreenshotActivityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenshotActivityViewModel newInstance() {
    return new ScreenshotActivityViewModel();
  }

  private static final class InstanceHolder {
    private static final ScreenshotActivityViewModel_Factory INSTANCE = new ScreenshotActivityViewModel_Factory();
  }
}
