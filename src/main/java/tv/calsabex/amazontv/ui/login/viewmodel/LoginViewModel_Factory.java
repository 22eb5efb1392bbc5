/*
 * Creates LoginViewModel objects from five providers, one per repository, pulling each dependency
 * only when an instance is requested. Both get and the static newInstance end in the same
 * constructor call, so the argument order there must follow the LoginViewModel constructor: user,
 * sync24, TV group, channel, EPG.
 */
package tv.calsabex.amazontv.ui.login.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.ChannelRepository;
import tv.calsabex.amazontv.data.repository.EpgRepository;
import tv.calsabex.amazontv.data.repository.Sync24Repository;
import tv.calsabex.amazontv.data.repository.TvGroupRepository;
import tv.calsabex.amazontv.data.repository.UserRepository;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Providers are stored rather than their values, so the factory can be built before any
   * repository exists.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Sync24Repository> sync24RepositoryProvider;

  private final Provider<TvGroupRepository> tvGroupRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Sync24Repository> sync24RepositoryProvider,
      Provider<TvGroupRepository> tvGroupRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sync24RepositoryProvider = sync24RepositoryProvider;
    this.tvGroupRepositoryProvider = tvGroupRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
  }

  /**
   * Each call builds a fresh LoginViewModel, asking all five providers again in constructor order.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(userRepositoryProvider.get(), sync24RepositoryProvider.get(), tvGroupRepositoryProvider.get(), channelRepositoryProvider.get(), epgRepositoryProvider.get());
  }

  /**
   * Static convenience that only wraps the five providers; no provider is queried here.
   */
  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Sync24Repository> sync24RepositoryProvider,
      Provider<TvGroupRepository> tvGroupRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, sync24RepositoryProvider, tvGroupRepositoryProvider, channelRepositoryProvider, epgRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold the repositories, bypassing providers
   * entirely.
   */
  public static LoginViewModel newInstance(UserRepository userRepository,
      Sync24Repository sync24Repository, TvGroupRepository tvGroupRepository,
      ChannelRepository channelRepository, EpgRepository epgRepository) {
    return new LoginViewModel(userRepository, sync24Repository, tvGroupRepository, channelRepository, epgRepository);
  }
}
