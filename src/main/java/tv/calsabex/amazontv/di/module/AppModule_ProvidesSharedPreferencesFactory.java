/*
 * Factory for the SharedPreferences binding: get fetches a Context from its provider and lets
 * AppModule open the named preferences file with it.
 */
package tv.calsabex.amazontv.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  /**
   * Looked up lazily when get is called, not when the factory is built, so constructing the
   * factory touches no context.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesSharedPreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(module, contextProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesSharedPreferences(AppModule instance, Context context) {
    // A null result from opening the preferences would throw NullPointerException here, before it
    // can reach the manager built on top of it.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferences(context));
  }
}
