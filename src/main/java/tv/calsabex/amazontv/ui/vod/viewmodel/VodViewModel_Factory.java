/*
 * Dagger factory for VodViewModel. Each get pulls the favorite, genre and movie repositories from
 * their providers and passes them to the constructor in that order. create wraps the three
 * providers, and newInstance takes the repositories directly.
 */
package tv.calsabex.amazontv.ui.vod.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.MovieRepository;
import tv.calsabex.amazontv.data.repository.VodFavoriteRepository;
import tv.calsabex.amazontv.data.repository.VodGenreRepository;

@SuppressWarnings("SameParameterValue")
public final class VodViewModel_Factory implements Factory<VodViewModel> {
  /**
   * The three providers are read once on each get, in the order they are declared.
   */
  private final Provider<VodFavoriteRepository> vodFavRepositoryProvider;

  private final Provider<VodGenreRepository> vodGenreRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  public VodViewModel_Factory(Provider<VodFavoriteRepository> vodFavRepositoryProvider,
      Provider<VodGenreRepository> vodGenreRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider) {
    this.vodFavRepositoryProvider = vodFavRepositoryProvider;
    this.vodGenreRepositoryProvider = vodGenreRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
  }

  @Override
  public VodViewModel get() {
    // The argument order must match the VodViewModel constructor: favorites, then genres, then
    // movies.
    return newInstance(vodFavRepositoryProvider.get(), vodGenreRepositoryProvider.get(), movieRepositoryProvider.get());
  }

  /**
   * Static shortcut that is the same as calling the constructor with the same three providers.
   */
  public static VodViewModel_Factory create(Provider<VodFavoriteRepository> vodFavRepositoryProvider,
      Provider<VodGenreRepository> vodGenreRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider) {
    return new VodViewModel_Factory(vodFavRepositoryProvider, vodGenreRepositoryProvider, movieRepositoryProvider);
  }

  /**
   * Builds the ViewModel straight from already-made repositories, without providers.
   */
  public static VodViewModel newInstance(VodFavoriteRepository vodFavRepository,
      VodGenreRepository vodGenreRepository, MovieRepository movieRepository) {
    return new VodViewModel(vodFavRepository, vodGenreRepository, movieRepository);
  }
}
