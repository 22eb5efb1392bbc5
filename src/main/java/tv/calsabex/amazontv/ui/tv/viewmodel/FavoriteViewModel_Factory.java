/*
 * Dagger factory for FavoriteViewModel. create stores the repository provider, and each get call
 * takes a repository from it and passes it to newInstance, returning a new view model.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider;

  public FavoriteViewModel_Factory(Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider) {
    this.tvFavoriteRepositoryProvider = tvFavoriteRepositoryProvider;
  }

  @Override
  public FavoriteViewModel get() {
    return newInstance(tvFavoriteRepositoryProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider) {
    return new FavoriteViewModel_Factory(tvFavoriteRepositoryProvider);
  }

  /**
   * Direct constructor call, for use when a TvFavoriteRepository is already at hand.
   */
  public static FavoriteViewModel newInstance(TvFavoriteRepository tvFavoriteRepository) {
    return new FavoriteViewModel(tvFavoriteRepository);
  }
}
