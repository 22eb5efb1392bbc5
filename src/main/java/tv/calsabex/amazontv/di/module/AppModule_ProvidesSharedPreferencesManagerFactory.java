/*
 * Builds the SharedPreferencesManager binding from a SharedPreferences provider, completing the
 * chain from Context to SharedPreferences to manager. get resolves the preferences, and then
 * AppModule wraps them in a new manager.
 */
package tv.calsabex.amazontv.di.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.calsabex.amazontv.SharedPreferencesManager;

public final class AppModule_ProvidesSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final AppModule module;

  /**
   * Resolved on every get; when this provider is scoped, every manager it yields wraps the same
   * preferences object.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidesSharedPreferencesManagerFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    return providesSharedPreferencesManager(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidesSharedPreferencesManagerFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidesSharedPreferencesManagerFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferencesManager providesSharedPreferencesManager(AppModule instance,
      SharedPreferences sharedPreferences) {
    // The module constructs the manager with new, so this null check cannot fail with the current
    // provider body.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferencesManager(sharedPreferences));
  }
}
