/*
 * Lets Dagger build UpdateRepository: each get call pulls a CalsaBexApi and an AppExecutors from
 * the providers and passes them to the injected constructor.
 */
package tv.calsabex.amazontv.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.api.CalsaBexApi;

public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<CalsaBexApi> apiProvider;

  private final Provider<AppExecutors> executorsProvider;

  public UpdateRepository_Factory(Provider<CalsaBexApi> apiProvider,
      Provider<AppExecutors> executorsProvider) {
    this.apiProvider = apiProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public UpdateRepository get() {
    // Each call builds a new repository, so any sharing depends on the scoping of the providers.
    return newInstance(apiProvider.get(), executorsProvider.get());
  }

  public static UpdateRepository_Factory create(Provider<CalsaBexApi> apiProvider,
      Provider<AppExecutors> executorsProvider) {
    return new UpdateRepository_Factory(apiProvider, executorsProvider);
  }

  /**
   * Builds directly from values the caller already has, without providers.
   */
  public static UpdateRepository newInstance(CalsaBexApi api, AppExecutors executors) {
    return new UpdateRepository(api, executors);
  }
}
