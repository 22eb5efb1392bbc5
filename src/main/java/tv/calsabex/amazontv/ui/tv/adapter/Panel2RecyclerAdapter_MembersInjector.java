/*
 * Fills the repository field of an already built Panel2RecyclerAdapter, either through
 * injectMembers with the stored provider or through the static method with a repository the caller
 * supplies; the factory uses the static path right after construction.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Panel2RecyclerAdapter_MembersInjector implements MembersInjector<Panel2RecyclerAdapter> {
  private final Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider;

  public Panel2RecyclerAdapter_MembersInjector(
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider) {
    this.tvFavoriteRepositoryProvider = tvFavoriteRepositoryProvider;
  }

  public static MembersInjector<Panel2RecyclerAdapter> create(
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider) {
    return new Panel2RecyclerAdapter_MembersInjector(tvFavoriteRepositoryProvider);
  }

  @Override
  public void injectMembers(Panel2RecyclerAdapter instance) {
    injectTvFavoriteRepository(instance, tvFavoriteRepositoryProvider.get());
  }

  public static void injectTvFavoriteRepository(Panel2RecyclerAdapter instance,
      TvFavoriteRepository tvFavoriteRepository) {
    // Writes the field directly, so in the adapter it must stay non-private and keep exactly this
    // name.
    instance.TvFavoriteRepository = tvFavoriteRepository;
  }
}
