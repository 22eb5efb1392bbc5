/*
 * Dagger factory that builds ChannelsViewModel from three repository providers. On every call, get
 * asks each provider for an instance and hands all three to newInstance, so each get yields a new
 * view model. Whether the repositories are shared depends on how the providers are scoped.
 */
package tv.calsabex.amazontv.ui.tv.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.TvFavoriteRepository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;

public final class ChannelsViewModel_Factory implements Factory<ChannelsViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider;

  private final Provider<TvGroupRepository> tvGroupRepositoryProvider;

  public ChannelsViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider,
      Provider<TvGroupRepository> tvGroupRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.tvFavoriteRepositoryProvider = tvFavoriteRepositoryProvider;
    this.tvGroupRepositoryProvider = tvGroupRepositoryProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // The provider results are passed in constructor order: channel, then favorite, then group
    // repository.
    return newInstance(channelRepositoryProvider.get(), tvFavoriteRepositoryProvider.get(), tvGroupRepositoryProvider.get());
  }

  /**
   * Static helper used for wiring; it only stores the providers and creates nothing until get is
   * called.
   */
  public static ChannelsViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TvFavoriteRepository> tvFavoriteRepositoryProvider,
      Provider<TvGroupRepository> tvGroupRepositoryProvider) {
    return new ChannelsViewModel_Factory(channelRepositoryProvider, tvFavoriteRepositoryProvider, tvGroupRepositoryProvider);
  }

  /**
   * Builds a view model from ready instances without going through any provider.
   */
  public static ChannelsViewModel newInstance(ChannelRepository channelRepository,
      TvFavoriteRepository tvFavoriteRepository, TvGroupRepository tvGroupRepository) {
    return new ChannelsViewModel(channelRepository, tvFavoriteRepository, tvGroupRepository);
  }
}
