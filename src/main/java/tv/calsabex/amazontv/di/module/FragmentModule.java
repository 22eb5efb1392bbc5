/*
 * Provides the bottom navigation and menu fragments as component-wide singletons, so every class
 * injected with one of them shares the same fragment object.
 */
package tv.calsabex.amazontv.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import tv.calsabex.amazontv.ui.tv.BottomNavigationFragment;
import tv.calsabex.amazontv.ui.tv.MenuFragment;

@Module
public class FragmentModule {

    @Provides
    @Singleton
    public BottomNavigationFragment providesBottomNavigationMenu() {
        return new BottomNavigationFragment();
    }

    @Provides
    @Singleton
    public MenuFragment providesMenuFragment() {
        return new MenuFragment();
    }
}
