/*
 * Registers the app's ViewModel classes with Dagger so they can be created through a single
 * ViewModelProvider.Factory binding. Each @Binds @IntoMap method adds one entry to a Dagger map
 * whose key is the class named in @ViewModelKey and whose value is that ViewModel, obtained from
 * the class's own injectable constructor. The factory is bound once as a singleton, and the map
 * can be injected wherever it is requested. Adding a new screen's ViewModel means adding one more
 * method of the same three-annotation form here.
 */
package tv.calsabex.amazontv.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import tv.calsabex.amazontv.di.qualifires.ViewModelKey;
import tv.calsabex.amazontv.ui.ErrorHandlerViewModel;
import tv.calsabex.amazontv.ui.LaunchActivityViewModel;
import tv.calsabex.amazontv.ui.UpdateActivityViewModel;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivityViewModel;
import tv.calsabex.amazontv.ui.channels.ChannelsFragmentViewModel;
import tv.calsabex.amazontv.ui.code.CodeViewModel;
import tv.calsabex.amazontv.ui.login.LoginViewModel;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragmentViewModel;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivityViewModel;
import tv.calsabex.amazontv.ui.search.SearchFragmentViewModel;
import tv.calsabex.amazontv.ui.settings.PreferenceFragmentViewModel;
import tv.calsabex.amazontv.ui.tv.BottomNavigationViewModel;
import tv.calsabex.amazontv.ui.tv.MenuFragmentViewModel;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaFragmentViewModel;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;

/**
 * Dagger generates the implementation of this abstract class, so every method stays abstract and
 * only its annotations, parameter type and return type matter.
 */
@Module
public abstract class ViewModelModule {

    @Singleton
    @Binds
    protected abstract ViewModelProvider.Factory bindsViewModelFactory(ViewModelProviderFactory factory);

    /**
     * The map entries carry no scope, so each request for an entry builds a new instance unless
     * the ViewModel class itself declares a scope.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UpdateActivityViewModel.class)
    abstract ViewModel bindsUpdateViewModel(UpdateActivityViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BookmarksActivityViewModel.class)
    abstract ViewModel bindsBookmarksActivityViewModel(BookmarksActivityViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ScreenshotActivityViewModel.class)
    abstract ViewModel bindsScreenshotActivityViewModel(ScreenshotActivityViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LaunchActivityViewModel.class)
    abstract ViewModel bindsLaunchViewModel(LaunchActivityViewModel viewModel);


    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel.class)
    abstract ViewModel bindsLoginViewModel(LoginViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CodeViewModel.class)
    abstract ViewModel bindsChangeParentCoreViewModel(CodeViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ChannelsFragmentViewModel.class)
    abstract ViewModel bindsChannelsViewModel(ChannelsFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WideotekaFragmentViewModel.class)
    abstract ViewModel bindsVideosViewModel(WideotekaFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MovieDetailsFragmentViewModel.class)
    abstract ViewModel bindsVideoDetailsViewModel(MovieDetailsFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SearchFragmentViewModel.class)
    abstract ViewModel bindsSearchViewModel(SearchFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BottomNavigationViewModel.class)
    abstract ViewModel bindsPlaybackNavViewModel(BottomNavigationViewModel viewModel);

    /**
     * Two classes share the simple name PlaybackFragmentViewModel, so both are fully qualified
     * here. Their Class objects differ, so the keys do not collide; a duplicate key would fail the
     * Dagger build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(tv.calsabex.amazontv.ui.tv.PlaybackFragmentViewModel.class)
    abstract ViewModel bindsPlaybackViewModel(tv.calsabex.amazontv.ui.tv.PlaybackFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(tv.calsabex.amazontv.ui.wideoteka.PlaybackFragmentViewModel.class)
    abstract ViewModel bindsPlayback1ViewModel(tv.calsabex.amazontv.ui.wideoteka.PlaybackFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MenuFragmentViewModel.class)
    abstract ViewModel bindsPlayback2ViewModel(MenuFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PreferenceFragmentViewModel.class)
    abstract ViewModel bindsSettingsViewModel(PreferenceFragmentViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ErrorHandlerViewModel.class)
    abstract ViewModel bindsErrorHandlerViewModel(ErrorHandlerViewModel viewModel);
}
