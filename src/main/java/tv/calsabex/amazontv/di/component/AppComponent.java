/*
 * Declares the application-wide Dagger graph: it combines the bindings of five modules and exposes
 * one members-injection method for each class that takes fields from the graph. Callers build an
 * implementation of this interface, passing an AppModule instance because that module needs
 * constructor arguments. They then call the matching inject overload, which fills the object's
 * @Inject fields from the shared bindings.
 */
package tv.calsabex.amazontv.di.component;

import android.app.Activity;

import dagger.Component;

import javax.inject.Singleton;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.di.module.AppModule;
import tv.calsabex.amazontv.di.module.BookmarksModule;
import tv.calsabex.amazontv.di.module.FragmentModule;
import tv.calsabex.amazontv.di.module.SourceModule;
import tv.calsabex.amazontv.di.module.ViewModelModule;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.LaunchActivity;
import tv.calsabex.amazontv.ui.MainFragment;
import tv.calsabex.amazontv.ui.PaymentActivity;
import tv.calsabex.amazontv.ui.UpdateActivity;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity;
import tv.calsabex.amazontv.ui.bookmarks.TvFragment;
import tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment;
import tv.calsabex.amazontv.ui.channels.ChannelsFragment;
import tv.calsabex.amazontv.ui.code.CodeFragment;
import tv.calsabex.amazontv.ui.login.LoginFragment;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragment;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivity;
import tv.calsabex.amazontv.ui.search.SearchFragment;
import tv.calsabex.amazontv.ui.settings.PreferenceFragment;
import tv.calsabex.amazontv.ui.tv.BottomNavigationFragment;
import tv.calsabex.amazontv.ui.tv.MenuFragment;
import tv.calsabex.amazontv.ui.tv.PlaybackActivity;
import tv.calsabex.amazontv.ui.tv.PlaybackFragment;

@Singleton
@Component(modules = {
        AppModule.class,
        ViewModelModule.class,
        FragmentModule.class,
        BookmarksModule.class,
        SourceModule.class
})
public interface AppComponent {

    void inject(App app);

    // Java picks the overload from the argument's static type. An activity passed through an
    // Activity-typed variable lands here, and only members declared on Activity and its supertypes
    // get injected, not those of the subclass.
    void inject(Activity activity);

    void inject(UpdateActivity updateActivity);

    void inject(LaunchActivity launchActivity);

    void inject(PaymentActivity paymentActivity);

    void inject(ErrorHandler errorHandler);

    void inject(BookmarksActivity bookmarksActivity);

    void inject(TvFragment tvFragment);

    void inject(WideotekaFragment wideotekaFragment);

    void inject(ChannelsFragment channelsFragment);

    void inject(CodeFragment codeFragment);

    void inject(LoginFragment loginFragment);

    void inject(MovieDetailsFragment movieDetailsFragment);

    void inject(ScreenshotActivity screenshotActivity);

    void inject(SearchFragment searchFragment);

    void inject(PreferenceFragment preferenceFragment);

    void inject(BottomNavigationFragment bottomNavigationFragment);

    void inject(MenuFragment menuFragment);

    void inject(PlaybackActivity playbackActivity);

    void inject(PlaybackFragment playbackFragment);

    // Fully qualified names keep these overloads apart from the bookmarks and tv classes with the
    // same simple names imported above, so each class gets its own injection method.
    void inject(tv.calsabex.amazontv.ui.wideoteka.WideotekaFragment wideotekaFragment);

    void inject(tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment playbackFragment);

    void inject(MainFragment mainFragment);
}
