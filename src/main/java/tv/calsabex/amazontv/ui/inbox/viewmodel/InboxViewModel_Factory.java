/*
 * Dagger factory for InboxViewModel that keeps a provider for the repository and fetches it only
 * when a view model is requested.
 */
package tv.calsabex.amazontv.ui.inbox.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.data.repository.InboxRepository;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<InboxRepository> inboxRepoProvider;

  public InboxViewModel_Factory(Provider<InboxRepository> inboxRepoProvider) {
    this.inboxRepoProvider = inboxRepoProvider;
  }

  @Override
  public InboxViewModel get() {
    // Each get builds a new InboxViewModel, with the repository taken from the provider at that
    // moment.
    return newInstance(inboxRepoProvider.get());
  }

  public static InboxViewModel_Factory create(Provider<InboxRepository> inboxRepoProvider) {
    return new InboxViewModel_Factory(inboxRepoProvider);
  }

  /**
   * Lets an instance be built directly from a repository without a provider.
   */
  public static InboxViewModel newInstance(InboxRepository inboxRepo) {
    return new InboxViewModel(inboxRepo);
  }
}
