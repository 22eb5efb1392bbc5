/*
 * Dagger Factory for the view model. get() pulls a repository from the provider on each call and
 * builds a new MovieDetailsFragmentViewModel, so every call yields a distinct instance.
 */
package tv.calsabex.amazontv.ui.moviedetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.source.WideotekaRepository;

public final class MovieDetailsFragmentViewModel_Factory implements Factory<MovieDetailsFragmentViewModel> {
  private final Provider<WideotekaRepository> wideotekaRepositoryProvider;

  public MovieDetailsFragmentViewModel_Factory(
      Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    this.wideotekaRepositoryProvider = wideotekaRepositoryProvider;
  }

  @Override
  public MovieDetailsFragmentViewModel get() {
    return newInstance(wideotekaRepositoryProvider.get());
  }

  public static MovieDetailsFragmentViewModel_Factory create(
      Provider<WideotekaRepository> wideotekaRepositoryProvider) {
    return new MovieDetailsFragmentViewModel_Factory(wideotekaRepositoryProvider);
  }

  /**
   * Constructs the view model from a repository already in hand, without going through the
   * provider.
   */
  public static MovieDetailsFragmentViewModel newInstance(
      WideotekaRepository wideotekaRepository) {
    return new MovieDetailsFragmentViewModel(wideotekaRepository);
  }
}
