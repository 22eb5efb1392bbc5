/*
 * Assembles the app's dependency graph with the Dagger runtime and hands its parts to activities,
 * fragments and an error handler. Callers get a Builder, supply an AppModule (the other two
 * modules are optional), and build() returns an AppComponentImpl whose constructor wires every
 * provider once in initialize. Services such as the context, preferences, database, API clients,
 * executors and the repository are wrapped in DoubleCheck, so each is created on first use and
 * then shared by every consumer of this component. View model providers are collected into one
 * class-keyed map that feeds a shared ViewModelProviderFactory, and the inject methods push these
 * objects into the members of the screen passed in.
 */
package tv.calsabex.amazontv.di.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.CalsaBexApi;
import tv.calsabex.amazontv.api.Syncdata24Api;
import tv.calsabex.amazontv.di.module.AppModule;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesAppDatabaseFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesAppExecutorsFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesContextFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesOnlineCalsaBexServiceFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesCalsaBexServiceFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesSharedPreferencesFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesSharedPreferencesManagerFactory;
import tv.calsabex.amazontv.di.module.AppModule_ProvidesSyncServiceFactory;
import tv.calsabex.amazontv.di.module.FragmentModule;
import tv.calsabex.amazontv.di.module.FragmentModule_ProvidesBottomNavigationMenuFactory;
import tv.calsabex.amazontv.di.module.FragmentModule_ProvidesMenuFragmentFactory;
import tv.calsabex.amazontv.di.module.SourceModule;
import tv.calsabex.amazontv.di.module.SourceModule_ProvidesWideotekaRepositoryFactory;
import tv.calsabex.amazontv.source.WideotekaRepository;
import tv.calsabex.amazontv.ui.ErrorHandler;
import tv.calsabex.amazontv.ui.ErrorHandlerViewModel;
import tv.calsabex.amazontv.ui.ErrorHandlerViewModel_Factory;
import tv.calsabex.amazontv.ui.ErrorHandler_MembersInjector;
import tv.calsabex.amazontv.ui.LaunchActivity;
import tv.calsabex.amazontv.ui.LaunchActivityViewModel;
import tv.calsabex.amazontv.ui.LaunchActivityViewModel_Factory;
import tv.calsabex.amazontv.ui.LaunchActivity_MembersInjector;
import tv.calsabex.amazontv.ui.MainFragment;
import tv.calsabex.amazontv.ui.MainFragment_MembersInjector;
import tv.calsabex.amazontv.ui.PaymentActivity;
import tv.calsabex.amazontv.ui.PaymentActivity_MembersInjector;
import tv.calsabex.amazontv.ui.UpdateActivity;
import tv.calsabex.amazontv.ui.UpdateActivityViewModel;
import tv.calsabex.amazontv.ui.UpdateActivityViewModel_Factory;
import tv.calsabex.amazontv.ui.UpdateActivity_MembersInjector;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivityViewModel;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivityViewModel_Factory;
import tv.calsabex.amazontv.ui.bookmarks.BookmarksActivity_MembersInjector;
import tv.calsabex.amazontv.ui.bookmarks.TvFragment;
import tv.calsabex.amazontv.ui.bookmarks.TvFragmentViewModel;
import tv.calsabex.amazontv.ui.bookmarks.TvFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.bookmarks.TvFragment_MembersInjector;
import tv.calsabex.amazontv.ui.channels.ChannelsFragment;
import tv.calsabex.amazontv.ui.channels.ChannelsFragmentViewModel;
import tv.calsabex.amazontv.ui.channels.ChannelsFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.channels.ChannelsFragment_MembersInjector;
import tv.calsabex.amazontv.ui.code.CodeFragment;
import tv.calsabex.amazontv.ui.code.CodeFragment_MembersInjector;
import tv.calsabex.amazontv.ui.code.CodeViewModel;
import tv.calsabex.amazontv.ui.code.CodeViewModel_Factory;
import tv.calsabex.amazontv.ui.login.LoginFragment;
import tv.calsabex.amazontv.ui.login.LoginFragment_MembersInjector;
import tv.calsabex.amazontv.ui.login.LoginViewModel;
import tv.calsabex.amazontv.ui.login.LoginViewModel_Factory;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragment;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragmentViewModel;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.moviedetails.MovieDetailsFragment_MembersInjector;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivity;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivityViewModel;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivityViewModel_Factory;
import tv.calsabex.amazontv.ui.moviedetails.ScreenshotActivity_MembersInjector;
import tv.calsabex.amazontv.ui.search.SearchFragment;
import tv.calsabex.amazontv.ui.search.SearchFragmentViewModel;
import tv.calsabex.amazontv.ui.search.SearchFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.search.SearchFragment_MembersInjector;
import tv.calsabex.amazontv.ui.settings.PreferenceFragment;
import tv.calsabex.amazontv.ui.settings.PreferenceFragmentViewModel;
import tv.calsabex.amazontv.ui.settings.PreferenceFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.settings.PreferenceFragment_MembersInjector;
import tv.calsabex.amazontv.ui.tv.BottomNavigationFragment;
import tv.calsabex.amazontv.ui.tv.BottomNavigationFragment_MembersInjector;
import tv.calsabex.amazontv.ui.tv.BottomNavigationViewModel;
import tv.calsabex.amazontv.ui.tv.BottomNavigationViewModel_Factory;
import tv.calsabex.amazontv.ui.tv.MenuFragment;
import tv.calsabex.amazontv.ui.tv.MenuFragmentViewModel;
import tv.calsabex.amazontv.ui.tv.MenuFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.tv.MenuFragment_MembersInjector;
import tv.calsabex.amazontv.ui.tv.PlaybackActivity;
import tv.calsabex.amazontv.ui.tv.PlaybackActivity_MembersInjector;
import tv.calsabex.amazontv.ui.tv.PlaybackFragment;
import tv.calsabex.amazontv.ui.tv.PlaybackFragment_MembersInjector;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackFragmentViewModel;
import tv.calsabex.amazontv.ui.wideoteka.PlaybackFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaFragment;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaFragmentViewModel;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaFragmentViewModel_Factory;
import tv.calsabex.amazontv.ui.wideoteka.WideotekaFragment_MembersInjector;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory;
import tv.calsabex.amazontv.utils.ViewModelProviderFactory_Factory;

/**
 * Holds only static entry points; the private constructor prevents instances, so a component can
 * only be obtained through builder() and build().
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder with no modules set, so separate calls lead to separate
   * components with their own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the component is built; a setter may be called again, and the
   * last non-null value wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private FragmentModule fragmentModule;

    private SourceModule sourceModule;

    private Builder() {
    }

    /**
     * Required module: build() refuses to run without it, and passing null here throws
     * NullPointerException at once rather than at build time.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; if this is never called, build() creates a FragmentModule with its no-argument
     * constructor.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Also optional; build() falls back to a new SourceModule when this is skipped.
     */
    public Builder sourceModule(SourceModule sourceModule) {
      this.sourceModule = Preconditions.checkNotNull(sourceModule);
      return this;
    }

    /**
     * May be called more than once, and each call makes a new AppComponentImpl. The default
     * modules are stored back into the fields, so later builds reuse those same module objects.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when appModule was never set, since the
      // context, preferences, database and API providers all come from it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (fragmentModule == null) {
        this.fragmentModule = new FragmentModule();
      }
      // Same fallback as for the fragment module: a skipped setter gets a default instance rather
      // than an error.
      if (sourceModule == null) {
        this.sourceModule = new SourceModule();
      }
      // Passes the three modules to the constructor, which completes all wiring before the
      // component is returned.
      return new AppComponentImpl(appModule, fragmentModule, sourceModule);
    }
  }

  /**
   * Holds one provider per binding and resolves injection requests against them. Every field is
   * set in initialize during construction and is not reassigned afterwards.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Provider fields wrapped in DoubleCheck keep one instance each for the life of this
     * component. The view model fields are plain factories that construct a new object on each
     * get.
     */
    private Provider<SharedPreferencesManager> providesSharedPreferencesManagerProvider;

    private Provider<OnlineCalsaBexApi> providesOnlineCalsaBexServiceProvider;

    private Provider<Syncdata24Api> providesSyncServiceProvider;

    private Provider<AppDatabase> providesAppDatabaseProvider;

    /**
     * None of the view model providers is read directly by an inject method; they reach screens
     * only through the class-keyed map and the factory built from it.
     */
    private Provider<LaunchActivityViewModel> launchActivityViewModelProvider;

    private Provider<ChannelsFragmentViewModel> channelsFragmentViewModelProvider;

    private Provider<WideotekaRepository> providesWideotekaRepositoryProvider;

    private Provider<WideotekaFragmentViewModel> wideotekaFragmentViewModelProvider;

    private Provider<AppExecutors> providesAppExecutorsProvider;

    private Provider<PlaybackFragmentViewModel> playbackFragmentViewModelProvider;

    private Provider<MovieDetailsFragmentViewModel> movieDetailsFragmentViewModelProvider;

    private Provider<MenuFragmentViewModel> menuFragmentViewModelProvider;

    private Provider<CalsaBexApi> providesCalsaBexServiceProvider;

    private Provider<PreferenceFragmentViewModel> preferenceFragmentViewModelProvider;

    private Provider<SearchFragmentViewModel> searchFragmentViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<CodeViewModel> codeViewModelProvider;

    /**
     * A separate field is needed because there are two PlaybackFragmentViewModel classes, one in
     * the wideoteka package (imported above) and one in the tv package. Each needs its own
     * provider and its own map key.
     */
    private Provider<tv.calsabex.amazontv.ui.tv.PlaybackFragmentViewModel> playbackFragmentViewModelProvider2;

    private Provider<BottomNavigationViewModel> bottomNavigationViewModelProvider;

    private Provider<BookmarksActivityViewModel> bookmarksActivityViewModelProvider;

    private Provider<UpdateActivityViewModel> updateActivityViewModelProvider;

    private Provider<ErrorHandlerViewModel> errorHandlerViewModelProvider;

    private Provider<TvFragmentViewModel> tvFragmentViewModelProvider;

    /**
     * Same situation as the second playback provider: the bookmarks package has its own
     * WideotekaFragmentViewModel, distinct from the imported one.
     */
    private Provider<tv.calsabex.amazontv.ui.bookmarks.WideotekaFragmentViewModel> wideotekaFragmentViewModelProvider2;

    /**
     * Maps each view model class to the provider that builds it; this map is the only input to the
     * shared ViewModelProviderFactory.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

    /**
     * Scoped fragment providers from FragmentModule. Only PlaybackFragment receives them, and it
     * gets the same two fragment objects every time it is injected.
     */
    private Provider<BottomNavigationFragment> providesBottomNavigationMenuProvider;

    private Provider<Context> providesContextProvider;

    private Provider<MenuFragment> providesMenuFragmentProvider;

    /**
     * Declared last but assigned second in initialize; the order of field declarations has no
     * bearing on the wiring.
     */
    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    private AppComponentImpl(AppModule appModuleParam, FragmentModule fragmentModuleParam,
        SourceModule sourceModuleParam) {

      // All wiring happens here, so a component is fully usable as soon as build() returns.
      initialize(appModuleParam, fragmentModuleParam, sourceModuleParam);

    }

    /**
     * Order matters: each factory captures the provider fields it is given at the moment of its
     * create call, so every provider must be assigned before a later line passes it in. Moving the
     * context line below the database line, for example, would hand a null provider to the
     * database factory, and that would fail on first use.
     */
    private void initialize(final AppModule appModuleParam, final FragmentModule fragmentModuleParam,
        final SourceModule sourceModuleParam) {
      // The context comes first because both the SharedPreferences provider and the database
      // provider depend on it.
      this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
      // Preferences wait on the context provider, and the SharedPreferencesManager on the next
      // line in turn waits on this one.
      this.providesSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesSharedPreferencesFactory.create(appModuleParam, providesContextProvider));
      this.providesSharedPreferencesManagerProvider = DoubleCheck.provider(AppModule_ProvidesSharedPreferencesManagerFactory.create(appModuleParam, providesSharedPreferencesProvider));
      // The online API client and the sync service take only the module, so the only ordering rule
      // for them is that they come before their users.
      this.providesOnlineCalsaBexServiceProvider = DoubleCheck.provider(AppModule_ProvidesOnlineCalsaBexServiceFactory.create(appModuleParam));
      this.providesSyncServiceProvider = DoubleCheck.provider(AppModule_ProvidesSyncServiceFactory.create(appModuleParam));
      this.providesAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvidesAppDatabaseFactory.create(appModuleParam, providesContextProvider));
      // View model factories are left unscoped, so each request builds a new view model, while the
      // scoped services passed in are shared with every other consumer.
      this.launchActivityViewModelProvider = LaunchActivityViewModel_Factory.create(providesOnlineCalsaBexServiceProvider, providesSyncServiceProvider, providesAppDatabaseProvider, providesSharedPreferencesManagerProvider);
      this.channelsFragmentViewModelProvider = ChannelsFragmentViewModel_Factory.create(providesAppDatabaseProvider, providesOnlineCalsaBexServiceProvider);
      // The repository is scoped, so the wideoteka, playback, movie details, search and bookmarks
      // view models below all share one repository instance.
      this.providesWideotekaRepositoryProvider = DoubleCheck.provider(SourceModule_ProvidesWideotekaRepositoryFactory.create(sourceModuleParam, providesAppDatabaseProvider, providesOnlineCalsaBexServiceProvider, providesSharedPreferencesManagerProvider));
      this.wideotekaFragmentViewModelProvider = WideotekaFragmentViewModel_Factory.create(providesAppDatabaseProvider, providesOnlineCalsaBexServiceProvider, providesWideotekaRepositoryProvider);
      // Assigned just before the playback view model on the next line, which is the first consumer
      // of the executors.
      this.providesAppExecutorsProvider = DoubleCheck.provider(AppModule_ProvidesAppExecutorsFactory.create(appModuleParam));
      this.playbackFragmentViewModelProvider = PlaybackFragmentViewModel_Factory.create(providesWideotekaRepositoryProvider, providesAppExecutorsProvider, providesAppDatabaseProvider);
      this.movieDetailsFragmentViewModelProvider = MovieDetailsFragmentViewModel_Factory.create(providesWideotekaRepositoryProvider);
      this.menuFragmentViewModelProvider = MenuFragmentViewModel_Factory.create(providesAppDatabaseProvider, providesOnlineCalsaBexServiceProvider, providesAppExecutorsProvider, providesSharedPreferencesManagerProvider);
      // This client is assigned here because the preference view model on the next line is its
      // first user; the login, update and other view models reuse the same scoped instance.
      this.providesCalsaBexServiceProvider = DoubleCheck.provider(AppModule_ProvidesCalsaBexServiceFactory.create(appModuleParam));
      this.preferenceFragmentViewModelProvider = PreferenceFragmentViewModel_Factory.create(providesOnlineCalsaBexServiceProvider, providesCalsaBexServiceProvider, providesSharedPreferencesManagerProvider, providesAppDatabaseProvider);
      this.searchFragmentViewModelProvider = SearchFragmentViewModel_Factory.create(providesWideotekaRepositoryProvider, providesSharedPreferencesManagerProvider);
      // Login takes raw SharedPreferences as well as the manager that wraps it, both resolved from
      // the same scoped preference chain.
      this.loginViewModelProvider = LoginViewModel_Factory.create(providesCalsaBexServiceProvider, providesSyncServiceProvider, providesOnlineCalsaBexServiceProvider, providesSharedPreferencesProvider, providesAppDatabaseProvider, providesSharedPreferencesManagerProvider);
      this.codeViewModelProvider = CodeViewModel_Factory.create(providesSharedPreferencesManagerProvider, providesOnlineCalsaBexServiceProvider);
      this.playbackFragmentViewModelProvider2 = tv.calsabex.amazontv.ui.tv.PlaybackFragmentViewModel_Factory.create(providesAppDatabaseProvider, providesOnlineCalsaBexServiceProvider, providesSharedPreferencesManagerProvider);
      this.bottomNavigationViewModelProvider = BottomNavigationViewModel_Factory.create(providesAppDatabaseProvider, providesOnlineCalsaBexServiceProvider, providesAppExecutorsProvider);
      this.bookmarksActivityViewModelProvider = BookmarksActivityViewModel_Factory.create(providesAppDatabaseProvider, providesAppExecutorsProvider);
      this.updateActivityViewModelProvider = UpdateActivityViewModel_Factory.create(providesCalsaBexServiceProvider, providesSharedPreferencesManagerProvider);
      this.errorHandlerViewModelProvider = ErrorHandlerViewModel_Factory.create(providesOnlineCalsaBexServiceProvider, providesSharedPreferencesManagerProvider);
      this.tvFragmentViewModelProvider = TvFragmentViewModel_Factory.create(providesAppDatabaseProvider);
      this.wideotekaFragmentViewModelProvider2 = tv.calsabex.amazontv.ui.bookmarks.WideotekaFragmentViewModel_Factory.create(providesAppDatabaseProvider, providesWideotekaRepositoryProvider);
      // The builder is sized for 18 entries, matching the 18 put calls, and the raw Provider casts
      // let typed providers sit in a map of Provider<ViewModel>. The screenshot view model has no
      // dependencies, so its factory is created inline instead of being kept in a field. A new
      // view model needs both a factory and a put here; without the put, the map has no key for
      // its class.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(18).put(LaunchActivityViewModel.class, (Provider) launchActivityViewModelProvider).put(ChannelsFragmentViewModel.class, (Provider) channelsFragmentViewModelProvider).put(WideotekaFragmentViewModel.class, (Provider) wideotekaFragmentViewModelProvider).put(PlaybackFragmentViewModel.class, (Provider) playbackFragmentViewModelProvider).put(MovieDetailsFragmentViewModel.class, (Provider) movieDetailsFragmentViewModelProvider).put(MenuFragmentViewModel.class, (Provider) menuFragmentViewModelProvider).put(PreferenceFragmentViewModel.class, (Provider) preferenceFragmentViewModelProvider).put(SearchFragmentViewModel.class, (Provider) searchFragmentViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(CodeViewModel.class, (Provider) codeViewModelProvider).put(tv.calsabex.amazontv.ui.tv.PlaybackFragmentViewModel.class, (Provider) playbackFragmentViewModelProvider2).put(BottomNavigationViewModel.class, (Provider) bottomNavigationViewModelProvider).put(ScreenshotActivityViewModel.class, (Provider) ScreenshotActivityViewModel_Factory.create()).put(BookmarksActivityViewModel.class, (Provider) bookmarksActivityViewModelProvider).put(UpdateActivityViewModel.class, (Provider) updateActivityViewModelProvider).put(ErrorHandlerViewModel.class, (Provider) errorHandlerViewModelProvider).put(TvFragmentViewModel.class, (Provider) tvFragmentViewModelProvider).put(tv.calsabex.amazontv.ui.bookmarks.WideotekaFragmentViewModel.class, (Provider) wideotekaFragmentViewModelProvider2).build();
      // One ViewModelProviderFactory serves every screen, because it is scoped and built from the
      // single map provider above.
      this.viewModelProviderFactoryProvider = DoubleCheck.provider(ViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // These two fragment providers depend only on FragmentModule and are used by no view model,
      // so they can come last.
      this.providesBottomNavigationMenuProvider = DoubleCheck.provider(FragmentModule_ProvidesBottomNavigationMenuFactory.create(fragmentModuleParam));
      this.providesMenuFragmentProvider = DoubleCheck.provider(FragmentModule_ProvidesMenuFragmentFactory.create(fragmentModuleParam));
    }

    /**
     * No members are set on the App; the call returns without touching it.
     */
    @Override
    public void inject(App app) {
    }

    /**
     * This also sets nothing. Because Java picks an overload from the static type of the argument,
     * a LaunchActivity held in a variable typed Activity lands here rather than in its typed
     * overload.
     */
    @Override
    public void inject(Activity activity) {
    }

    /**
     * Each typed overload forwards to a private helper, so the declared type at the call site
     * decides which members get set.
     */
    @Override
    public void inject(LaunchActivity activity) {
      injectLaunchActivity(activity);
    }

    @Override
    public void inject(MainFragment fragment) {
      injectMainFragment(fragment);
    }

    @Override
    public void inject(TvFragment fragment) {
      injectTvFragment(fragment);
    }

    @Override
    public void inject(ChannelsFragment fragment) {
      injectChannelsFragment(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    @Override
    public void inject(PreferenceFragment fragment) {
      injectPreferenceFragment(fragment);
    }

    @Override
    public void inject(MenuFragment fragment) {
      injectMenuFragment(fragment);
    }

    @Override
    public void inject(PlaybackActivity activity) {
      injectPlaybackActivity(activity);
    }

    @Override
    public void inject(PlaybackFragment fragment) {
      injectPlaybackFragment(fragment);
    }

    @Override
    public void inject(MovieDetailsFragment fragment) {
      injectMovieDetailsFragment(fragment);
    }

    /**
     * Routes the wideoteka PlaybackFragment, which shares its simple name with the tv one, to its
     * own helper.
     */
    @Override
    public void inject(tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment fragment) {
      injectPlaybackFragment2(fragment);
    }

    @Override
    public void inject(WideotekaFragment fragment) {
      injectWideotekaFragment(fragment);
    }

    /**
     * Routes the bookmarks WideotekaFragment to its own helper, apart from the wideoteka one
     * handled above.
     */
    @Override
    public void inject(tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment fragment) {
      injectWideotekaFragment2(fragment);
    }

    @Override
    public void inject(BookmarksActivity activity) {
      injectBookmarksActivity(activity);
    }

    @Override
    public void inject(CodeFragment fragment) {
      injectCodeFragment(fragment);
    }

    @Override
    public void inject(PaymentActivity activity) {
      injectPaymentActivity(activity);
    }

    @Override
    public void inject(BottomNavigationFragment fragment) {
      injectBottomNavigationFragment(fragment);
    }

    @Override
    public void inject(ScreenshotActivity activity) {
      injectScreenshotActivity(activity);
    }

    @Override
    public void inject(UpdateActivity activity) {
      injectUpdateActivity(activity);
    }

    @Override
    public void inject(ErrorHandler errorHandler) {
      injectErrorHandler(errorHandler);
    }

    /**
     * Helpers call get on each provider at injection time. For scoped providers this creates the
     * object on the first call and returns the cached one afterwards, so the first screen injected
     * pays the construction cost.
     */
    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
      LaunchActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      LaunchActivity_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      LaunchActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * MainFragment receives the preferences and the manager but no view model factory.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      MainFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The order of the three calls only decides which scoped object is created first; the fragment
     * ends up with the same instances either way.
     */
    private TvFragment injectTvFragment(TvFragment instance) {
      TvFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      TvFragment_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      TvFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private ChannelsFragment injectChannelsFragment(ChannelsFragment instance) {
      ChannelsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      ChannelsFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Login gets the raw preferences and the manager directly as well as through its view model,
     * and both paths lead to the same scoped instances.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      LoginFragment_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      LoginFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      SearchFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private PreferenceFragment injectPreferenceFragment(PreferenceFragment instance) {
      PreferenceFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      PreferenceFragment_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      PreferenceFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private MenuFragment injectMenuFragment(MenuFragment instance) {
      MenuFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      MenuFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private PlaybackActivity injectPlaybackActivity(PlaybackActivity instance) {
      PlaybackActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      PlaybackActivity_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    /**
     * The only screen that also receives fragments. The fragments set here are the single scoped
     * instances from FragmentModule, so repeated injections hand over the same objects.
     */
    private PlaybackFragment injectPlaybackFragment(PlaybackFragment instance) {
      PlaybackFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      PlaybackFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      // The provider field is named for the menu but holds a BottomNavigationFragment, as its
      // declared type shows.
      PlaybackFragment_MembersInjector.injectBottomNavigationFragment(instance, providesBottomNavigationMenuProvider.get());
      PlaybackFragment_MembersInjector.injectMenuFragment(instance, providesMenuFragmentProvider.get());
      return instance;
    }

    private MovieDetailsFragment injectMovieDetailsFragment(MovieDetailsFragment instance) {
      MovieDetailsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      MovieDetailsFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Package-qualified names keep this helper apart from the tv PlaybackFragment one; it also
     * sets raw SharedPreferences, which the tv variant does not.
     */
    private tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment injectPlaybackFragment2(
        tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment instance) {
      tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      tv.calsabex.amazontv.ui.wideoteka.PlaybackFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private WideotekaFragment injectWideotekaFragment(WideotekaFragment instance) {
      WideotekaFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      WideotekaFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Helper for the bookmarks WideotekaFragment; unlike the wideoteka variant, it also receives
     * raw SharedPreferences.
     */
    private tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment injectWideotekaFragment2(
        tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment instance) {
      tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      tv.calsabex.amazontv.ui.bookmarks.WideotekaFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private BookmarksActivity injectBookmarksActivity(BookmarksActivity instance) {
      BookmarksActivity_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      BookmarksActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * CodeFragment takes only the view model factory; its CodeViewModel gets the manager and API
     * client through the map instead.
     */
    private CodeFragment injectCodeFragment(CodeFragment instance) {
      CodeFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * PaymentActivity takes only the preferences manager and no view model factory.
     */
    private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
      PaymentActivity_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    private BottomNavigationFragment injectBottomNavigationFragment(
        BottomNavigationFragment instance) {
      BottomNavigationFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      BottomNavigationFragment_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      return instance;
    }

    /**
     * ScreenshotActivity takes only the view model factory, whose map builds
     * ScreenshotActivityViewModel with no arguments.
     */
    private ScreenshotActivity injectScreenshotActivity(ScreenshotActivity instance) {
      ScreenshotActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Sets the same three kinds of members as LaunchActivity but in a different order, which has
     * no effect on the result.
     */
    private UpdateActivity injectUpdateActivity(UpdateActivity instance) {
      UpdateActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      UpdateActivity_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      UpdateActivity_MembersInjector.injectSharedPreferences(instance, providesSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * ErrorHandler also gets the online API client directly: the same scoped instance held by the
     * view models that use it.
     */
    private ErrorHandler injectErrorHandler(ErrorHandler instance) {
      ErrorHandler_MembersInjector.injectOnlineCalsaBexApi(instance, providesOnlineCalsaBexServiceProvider.get());
      ErrorHandler_MembersInjector.injectSharedPreferencesManager(instance, providesSharedPreferencesManagerProvider.get());
      ErrorHandler_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
      return instance;
    }
  }
}
