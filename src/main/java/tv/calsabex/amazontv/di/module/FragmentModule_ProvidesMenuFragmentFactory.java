/*
 * Wraps FragmentModule.providesMenuFragment as a Factory<MenuFragment>, with the module as its
 * only input.
 */
package tv.calsabex.amazontv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.calsabex.amazontv.ui.tv.MenuFragment;

public final class FragmentModule_ProvidesMenuFragmentFactory implements Factory<MenuFragment> {
  private final FragmentModule module;

  public FragmentModule_ProvidesMenuFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public MenuFragment get() {
    return providesMenuFragment(module);
  }

  public static FragmentModule_ProvidesMenuFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesMenuFragmentFactory(module);
  }

  public static MenuFragment providesMenuFragment(FragmentModule instance) {
    // The module creates the fragment with new, so this null check passes for the current provider
    // method.
    return Preconditions.checkNotNullFromProvides(instance.providesMenuFragment());
  }
}
