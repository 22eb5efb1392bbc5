/*
 * Performs field injection of the repository into an existing view model. The factory calls the
 * static method right after construction, and injectMembers does the same with a value taken from
 * its own provider.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.source.WideotekaRepository;

public final class WideotekaFragmentViewModel_MembersInjector implements MembersInjector<WideotekaFragmentViewModel> {
  private final Provider<WideotekaRepository> wideotekaRepositoryProvider;

  public WideotekaFragmentViewModel_MembersInjector(
      Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    this.wideotekaRepositoryProvider = wideotekaRepositoryProvider;
  }

  public static MembersInjector<WideotekaFragmentViewModel> create(
      Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    return new WideotekaFragmentViewModel_MembersInjector(wideotekaRepositoryProvider);
  }

  @Override
  public void injectMembers(WideotekaFragmentViewModel instance) {
    // The provider is asked for a value on every call, so each injection may receive a different
    // repository instance.
    injectWideotekaRepository(instance, wideotekaRepositoryProvider.get());
  }

  public static void injectWideotekaRepository(WideotekaFragmentViewModel instance,
      WideotekaRepository wideotekaRepository) {
    // The field has default access, so only code in this package can assign it directly.
    instance.wideotekaRepository = wideotekaRepository;
  }
}
