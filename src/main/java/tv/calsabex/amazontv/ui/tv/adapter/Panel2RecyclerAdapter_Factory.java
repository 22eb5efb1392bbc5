/*
 * Builds a Panel2RecyclerAdapter in two steps: the no-argument constructor makes the instance,
 * then the members injector sets its favorite repository field from the held provider. Each get()
 * call asks the provider again, so whether adapters share one repository depends on how that
 * provider is scoped.
 */
package tv.calsabex.amazontv.ui.tv.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Panel2RecyclerAdapter_Factory implements Factory<Panel2RecyclerAdapter> {
  private final Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider;

  public Panel2RecyclerAdapter_Factory(
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider) {
    this.tvFavoriteRepositoryProvider = tvFavoriteRepositoryProvider;
  }

  @Override
  public Panel2RecyclerAdapter get() {
    Panel2RecyclerAdapter instance = newInstance();
    Panel2RecyclerAdapter_MembersInjector.injectTvFavoriteRepository(instance, tvFavoriteRepositoryProvider.get());
    return instance;
  }

  public static Panel2RecyclerAdapter_Factory create(
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider) {
    return new Panel2RecyclerAdapter_Factory(tvFavoriteRepositoryProvider);
  }

  // Returns an adapter whose repository field is still unset, so callers must inject it before the
  // adapter is used.
  public static Panel2RecyclerAdapter newInstance() {
    return new Panel2RecyclerAdapter();
  }
}
