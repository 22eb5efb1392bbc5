/*
 * Builds LaunchViewModel instances from two providers, fetching both repositories at the moment
 * each instance is made rather than when the factory is created.
 */
package tv.calsabex.amazontv.ui.launch.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.UpdateRepository;
import tv.calsabex.amazontv.data.repository.UserRepository;

public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LaunchViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Every call constructs a new LaunchViewModel; the providers are queried in constructor order,
   * update repository first.
   */
  @Override
  public LaunchViewModel get() {
    return newInstance(updateRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static LaunchViewModel_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LaunchViewModel_Factory(updateRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories and need no providers.
   */
  public static LaunchViewModel newInstance(UpdateRepository updateRepository,
      UserRepository userRepository) {
    return new LaunchViewModel(updateRepository, userRepository);
  }
}
