/*
 * Dagger factory for MovieDetailsViewModel. It keeps one provider per repository, and each get
 * pulls a value from both and passes them to the constructor. create wraps the providers, and
 * newInstance takes the repositories directly.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.MovieRepository;
import tv.calsabex.amazontv.data.repository.VodFavoriteRepository;

@SuppressWarnings("SameParameterValue")
public final class MovieDetailsViewModel_Factory implements Factory<MovieDetailsViewModel> {
  /**
   * Each get reads a fresh value from this provider. Whether that is a shared instance depends on
   * how the provider is bound.
   */
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<VodFavoriteRepository> vodFavoriteRepositoryProvider;

  public MovieDetailsViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<VodFavoriteRepository> vodFavoriteRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.vodFavoriteRepositoryProvider = vodFavoriteRepositoryProvider;
  }

  @Override
  public MovieDetailsViewModel get() {
    // Gets the repositories in constructor order, movie repository first.
    return newInstance(movieRepositoryProvider.get(), vodFavoriteRepositoryProvider.get());
  }

  public static MovieDetailsViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<VodFavoriteRepository> vodFavoriteRepositoryProvider) {
    return new MovieDetailsViewModel_Factory(movieRepositoryProvider, vodFavoriteRepositoryProvider);
  }

  /**
   * Builds the ViewModel straight from the repositories, without going through providers.
   */
  public static MovieDetailsViewModel newInstance(MovieRepository movieRepository,
      VodFavoriteRepository vodFavoriteRepository) {
    return new MovieDetailsViewModel(movieRepository, vodFavoriteRepository);
  }
}
