/*
 * Builds ChannelsFragmentViewModel instances for Dagger from two providers, one for the database
 * and one for the API client. Each get() call asks both providers for their values and constructs
 * a new view model. create and newInstance let callers build the factory or the view model
 * directly without going through get().
 */
package tv.calsabex.amazontv.ui.channels;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;

public final class ChannelsFragmentViewModel_Factory implements Factory<ChannelsFragmentViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  public ChannelsFragmentViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider) {
    this.dbProvider = dbProvider;
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
  }

  @Override
  public ChannelsFragmentViewModel get() {
    return newInstance(dbProvider.get(), onlineCalsaBexApiProvider.get());
  }

  public static ChannelsFragmentViewModel_Factory create(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider) {
    return new ChannelsFragmentViewModel_Factory(dbProvider, onlineCalsaBexApiProvider);
  }

  public static ChannelsFragmentViewModel newInstance(AppDatabase db,
      OnlineCalsaBexApi onlineCalsaBexApi) {
    return new ChannelsFragmentViewModel(db, onlineCalsaBexApi);
  }
}
