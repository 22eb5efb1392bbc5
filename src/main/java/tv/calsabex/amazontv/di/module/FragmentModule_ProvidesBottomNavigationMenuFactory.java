/*
 * Exposes FragmentModule.providesBottomNavigationMenu as a Factory; get delegates to a static
 * helper that calls the module and checks the result.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.calsabex.amazontv.ui.tv.BottomNavigationFragment;

public final class FragmentModule_ProvidesBottomNavigationMenuFactory implements Factory<BottomNavigationFragment> {
  private final FragmentModule module;

  public FragmentModule_ProvidesBottomNavigationMenuFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BottomNavigationFragment get() {
    // Unwrapped, each get makes a new fragment; the single shared fragment that @Singleton
    // promises depends on the scoping wrapper the component uses.
    return providesBottomNavigationMenu(module);
  }

  public static FragmentModule_ProvidesBottomNavigationMenuFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesBottomNavigationMenuFactory(module);
  }

  public static BottomNavigationFragment providesBottomNavigationMenu(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBottomNavigationMenu());
  }
}
