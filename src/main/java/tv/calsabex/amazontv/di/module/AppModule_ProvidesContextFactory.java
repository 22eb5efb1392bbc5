/*
 * Exposes the App held by AppModule as a Factory<Context>, usable as the Context provider that the
 * SharedPreferences and AppDatabase factories take.
 */
package tv.calsabex.amazontv.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AppModule instance) {
    // Returns the App passed to the module constructor; if that argument was null, this call
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
