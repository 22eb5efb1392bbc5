/*
 * Adapts AppModule.providesAppDatabase into a Dagger Factory: get pulls a Context from the
 * supplied provider and passes it with the module to the static helper, which calls the module
 * method and rejects a null result.
 */
package tv.calsabex.amazontv.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.calsabex.amazontv.AppDatabase;

public final class AppModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAppDatabaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Each call asks the context provider again and calls the module again; any caching for the
    // @Singleton scope must come from a wrapper around this factory.
    return providesAppDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvidesAppDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase providesAppDatabase(AppModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the provider method returns null,
    // so a failed database lookup surfaces here rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesAppDatabase(context));
  }
}
