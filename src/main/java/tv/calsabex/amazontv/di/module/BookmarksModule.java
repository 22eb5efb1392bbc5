/*
 * Registers the two bookmarks view models in Dagger's multibound ViewModel map, keyed by class, so
 * code that injects the map can create either one by its class.
 */
package tv.calsabex.amazontv.di.module;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import tv.calsabex.amazontv.di.qualifires.ViewModelKey;
import tv.calsabex.amazontv.ui.bookmarks.TvFragmentViewModel;
import tv.calsabex.amazontv.ui.bookmarks.WideotekaFragmentViewModel;

@Module
public abstract class BookmarksModule {

    /**
     * Binds needs no body: Dagger uses the view model's own injectable constructor. A duplicate
     * key in another module would stop the graph from building.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TvFragmentViewModel.class)
    abstract ViewModel bindsTvFragmentViewModel(TvFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WideotekaFragmentViewModel.class)
    abstract ViewModel bindsVlFragmentViewModel(WideotekaFragmentViewModel viewModel);
}
