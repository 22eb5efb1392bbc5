/*
 * Builds PlaybackFragmentViewModel instances for dependency injection from providers of the
 * database, the API client and the preferences manager. get resolves all three providers on each
 * call, while newInstance takes the dependencies directly.
 */
package tv.calsabex.amazontv.ui.tv;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class PlaybackFragmentViewModel_Factory implements Factory<PlaybackFragmentViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<OnlineCalsaBexApi> networkServiceProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PlaybackFragmentViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> networkServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public PlaybackFragmentViewModel get() {
    // Each get call constructs a new view model; whether its dependencies are shared depends on
    // how the providers are scoped.
    return newInstance(dbProvider.get(), networkServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static PlaybackFragmentViewModel_Factory create(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> networkServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PlaybackFragmentViewModel_Factory(dbProvider, networkServiceProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Skips the providers, so callers that already hold the three dependencies can construct the
   * view model.
   */
  public static PlaybackFragmentViewModel newInstance(AppDatabase db,
      OnlineCalsaBexApi networkService, SharedPreferencesManager sharedPreferencesManager) {
    return new PlaybackFragmentViewModel(db, networkService, sharedPreferencesManager);
  }
}
