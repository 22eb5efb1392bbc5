/*
 * Factory for the WideotekaRepository binding: it holds one provider for each parameter of
 * SourceModule.providesWideotekaRepository, and on get it resolves all three before calling the
 * module through the static helper. The graph supplies the providers for the database, online API
 * and preferences manager, so their scoping decides whether the repository receives shared
 * instances.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.source.WideotekaRepository;

public final class SourceModule_ProvidesWideotekaRepositoryFactory implements Factory<WideotekaRepository> {
  private final SourceModule module;

  /**
   * The three providers are stored unresolved, so building the factory does not create the
   * database or the API client; they are first used in get.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SourceModule_ProvidesWideotekaRepositoryFactory(SourceModule module,
      Provider<AppDatabase> dbProvider, Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.onlineCalsaBexApiProvider = onlineCalsaBexApiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public WideotekaRepository get() {
    // Arguments are evaluated left to right: database first, then API client, then preferences
    // manager. An exception in one stops the later ones from being requested.
    return providesWideotekaRepository(module, dbProvider.get(), onlineCalsaBexApiProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SourceModule_ProvidesWideotekaRepositoryFactory create(SourceModule module,
      Provider<AppDatabase> dbProvider, Provider<OnlineCalsaBexApi> onlineCalsaBexApiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SourceModule_ProvidesWideotekaRepositoryFactory(module, dbProvider, onlineCalsaBexApiProvider, sharedPreferencesManagerProvider);
  }

  public static WideotekaRepository providesWideotekaRepository(SourceModule instance,
      AppDatabase db, OnlineCalsaBexApi onlineCalsaBexApi,
      SharedPreferencesManager sharedPreferencesManager) {
    // A null repository from the module throws NullPointerException; the module body constructs it
    // with new, so this cannot happen as written.
    return Preconditions.checkNotNullFromProvides(instance.providesWideotekaRepository(db, onlineCalsaBexApi, sharedPreferencesManager));
  }
}
