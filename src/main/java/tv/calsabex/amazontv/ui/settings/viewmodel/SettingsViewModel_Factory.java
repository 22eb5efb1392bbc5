/*
 * Builds SettingsViewModel instances for dependency injection from five repository providers.
 * get() asks every provider for a value on each call and passes the five results to newInstance,
 * which calls the constructor in the same argument order; create only wraps the providers, so
 * nothing is built until get() runs.
 */
package tv.calsabex.amazontv.ui.settings.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.EpgRepository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;
import tv.calsabex.amazontv.data.repository.UserRepository;
import tv.calsabex.amazontv.data.repository.VodFavoriteRepository;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Providers are kept instead of repositories, so each repository is obtained only when get()
   * builds a view model.
   */
  private final Provider<TvGroupRepository> tvGroupRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VodFavoriteRepository> vodFavoriteRepositoryProvider;

  public SettingsViewModel_Factory(Provider<TvGroupRepository> tvGroupRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VodFavoriteRepository> vodFavoriteRepositoryProvider) {
    this.tvGroupRepositoryProvider = tvGroupRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.vodFavoriteRepositoryProvider = vodFavoriteRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every call builds a fresh SettingsViewModel; whether its repositories are shared between
    // calls depends on each provider.
    return newInstance(tvGroupRepositoryProvider.get(), channelRepositoryProvider.get(), epgRepositoryProvider.get(), userRepositoryProvider.get(), vodFavoriteRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static SettingsViewModel_Factory create(
      Provider<TvGroupRepository> tvGroupRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VodFavoriteRepository> vodFavoriteRepositoryProvider) {
    return new SettingsViewModel_Factory(tvGroupRepositoryProvider, channelRepositoryProvider, epgRepositoryProvider, userRepositoryProvider, vodFavoriteRepositoryProvider);
  }

  /**
   * Lets callers that already hold the five repositories build a view model without providers; the
   * argument order must match the constructor's.
   */
  public static SettingsViewModel newInstance(TvGroupRepository tvGroupRepository,
      ChannelRepository channelRepository, EpgRepository epgRepository,
      UserRepository userRepository, VodFavoriteRepository vodFavoriteRepository) {
    return new SettingsViewModel(tvGroupRepository, channelRepository, epgRepository, userRepository, vodFavoriteRepository);
  }
}
