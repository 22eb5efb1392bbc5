/*
 * Dagger factory for SearchFragmentViewModel. Each call to get() takes a repository and a
 * preferences manager from their providers and passes both to the view model's constructor.
 */
package tv.calsabex.amazontv.ui.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.source.WideotekaRepository;

public final class SearchFragmentViewModel_Factory implements Factory<SearchFragmentViewModel> {
  /**
   * Providers are asked for values on each get call, not when the factory is built.
   */
  private final Provider<WideotekaRepository> wideotekaRepositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SearchFragmentViewModel_Factory(Provider<WideotekaRepository> wideotekaRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.wideotekaRepositoryProvider = wideotekaRepositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SearchFragmentViewModel get() {
    return newInstance(wideotekaRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Static entry point the component uses to build this factory from its providers.
   */
  public static SearchFragmentViewModel_Factory create(
      Provider<WideotekaRepository> wideotekaRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SearchFragmentViewModel_Factory(wideotekaRepositoryProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Builds the view model straight from ready instances, with no providers.
   */
  public static SearchFragmentViewModel newInstance(WideotekaRepository wideotekaRepository,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SearchFragmentViewModel(wideotekaRepository, sharedPreferencesManager);
  }
}
