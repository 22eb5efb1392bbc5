/*
 * Builds ParentCodeViewModel for Dagger: each get fetches a UserRepository from the provider and
 * passes it to the constructor through newInstance, so every call yields a new view model.
 */
package tv.calsabex.amazontv.ui.change_parent_code.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.UserRepository;

public final class ParentCodeViewModel_Factory implements Factory<ParentCodeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ParentCodeViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ParentCodeViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ParentCodeViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    // Only wraps the provider; nothing is fetched until get is called.
    return new ParentCodeViewModel_Factory(userRepositoryProvider);
  }

  public static ParentCodeViewModel newInstance(UserRepository userRepository) {
    return new ParentCodeViewModel(userRepository);
  }
}
