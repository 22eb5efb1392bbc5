/*
 * Supplies WideotekaFragmentViewModel instances to Dagger. get builds each one through its
 * constructor with the database and api from their providers, then sets the repository field
 * through the members injector. The instance is therefore complete before it is returned. Each
 * call asks the providers again and returns a new view model.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.source.WideotekaRepository;

public final class WideotekaFragmentViewModel_Factory implements Factory<WideotekaFragmentViewModel> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<OnlineCalsaBexApi> apiProvider;

  private final Provider<WideotekaRepository> wideotekaRepositoryProvider;

  public WideotekaFragmentViewModel_Factory(Provider<AppDatabase> dbProvider,
      Provider<OnlineCalsaBexApi> apiProvider, Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.wideotekaRepositoryProvider = wideotekaRepositoryProvider;
  }

  @Override
  public WideotekaFragmentViewModel get() {
    // The constructor must run first, and only then can the repository field be assigned.
    WideotekaFragmentViewModel instance = newInstance(dbProvider.get(), apiProvider.get());
    WideotekaFragmentViewModel_MembersInjector.injectWideotekaRepository(instance, wideotekaRepositoryProvider.get());
    return instance;
  }

  public static WideotekaFragmentViewModel_Factory create(
      Provider<AppDatabase> dbProvider, Provider<OnlineCalsaBexApi> apiProvider, Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    return new WideotekaFragmentViewModel_Factory(dbProvider, apiProvider, wideotekaRepositoryProvider);
  }

  /**
   * This only calls the constructor and leaves the repository field unset; get fills it in
   * afterwards.
   */
  public static WideotekaFragmentViewModel newInstance(AppDatabase db, OnlineCalsaBexApi api) {
    return new WideotekaFragmentViewModel(db, api);
  }
}
