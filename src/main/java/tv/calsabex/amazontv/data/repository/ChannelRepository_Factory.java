/*
 * Dagger factory for ChannelRepository that holds providers for the database, the network service
 * and the executors. get() resolves all three and passes them in constructor order to newInstance.
 * create is the static entry point that wires the providers in.
 */
package tv.calsabex.amazontv.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.data.AppDatabase;
import tv.calsabex.amazontv.data.api.CalsaBexOnlineService;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CalsaBexOnlineService> networkServiceProvider;

  private final Provider<AppExecutors> executorsProvider;

  public ChannelRepository_Factory(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    this.dbProvider = dbProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public ChannelRepository get() {
    // Each get() resolves the providers again and builds a new repository, so separate calls do
    // not share an instance through this factory.
    return newInstance(dbProvider.get(), networkServiceProvider.get(), executorsProvider.get());
  }

  public static ChannelRepository_Factory create(Provider<AppDatabase> dbProvider,
      Provider<CalsaBexOnlineService> networkServiceProvider,
      Provider<AppExecutors> executorsProvider) {
    return new ChannelRepository_Factory(dbProvider, networkServiceProvider, executorsProvider);
  }

  /**
   * Builds from already-resolved dependencies without touching any provider; the argument order
   * matches the ChannelRepository constructor.
   */
  public static ChannelRepository newInstance(AppDatabase db, CalsaBexOnlineService networkService,
      AppExecutors executors) {
    return new ChannelRepository(db, networkService, executors);
  }
}
