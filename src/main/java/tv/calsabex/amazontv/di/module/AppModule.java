/*
 * Supplies the app-level singletons: context, preferences, database, executors, and three HTTP API
 * clients built by the same builder factory with different base URLs. The context and preferences
 * manager come in through the constructor, so the module must be created by hand and given to the
 * component builder. Other providers depend on each other through the graph; for example, the
 * network executor is taken from the AppExecutors singleton.
 */
package tv.calsabex.amazontv.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.AppExecutors;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.ApiServiceBuilderFactory;
import tv.calsabex.amazontv.api.BaseUrlConfig;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.api.CalsaBexApi;
import tv.calsabex.amazontv.api.Syncdata24Api;

@Module
public class AppModule {

    /**
     * Held for the lifetime of the module. The context backs the Context binding and the online
     * API builder, and the manager passed in here is the one given to all three API builders.
     */
    private final App context;
    private final SharedPreferences sharedPreferences;
    private final SharedPreferencesManager sharedPreferencesManager;

    public AppModule(App context, SharedPreferences sharedPreferences, SharedPreferencesManager sharedPreferencesManager) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Provides
    @Singleton
    Context providesContext() {
        return context;
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Context context) {
        // Opens the named preferences file in private mode from the injected context; the graph's
        // SharedPreferencesManager wraps this instance.
        return context.getSharedPreferences("new_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    AppDatabase providesAppDatabase(Context context) {
        return AppDatabase.getDatabase(context);
    }

    @Provides
    @Singleton
    AppExecutors providesAppExecutors() {
        return new AppExecutors();
    }

    /**
     * Exposes only the network pool of the shared AppExecutors as a plain Executor, so classes can
     * ask for an Executor without knowing about AppExecutors.
     */
    @Provides
    @Singleton
    Executor providesNetworkIO(AppExecutors executors) {
        return executors.getNetworkIO();
    }

    @Provides
    @Singleton
    OnlineCalsaBexApi providesOnlineCalsaBexService() {
        // The online client reads its base URL when it is provided, and it is the only one whose
        // builder factory receives the context; because it is a singleton, the URL is read once
        // per component.
        String fullUrl = BaseUrlConfig.getFullUrl();
        return new ApiServiceBuilderFactory(context).create(sharedPreferencesManager).baseUrl(fullUrl).build().create(OnlineCalsaBexApi.class);
    }

    @Provides
    @Singleton
    CalsaBexApi providesCalsaBexService() {
        // The update and stats clients use fixed base URL constants from BaseUrlConfig rather than
        // a computed one.
        return new ApiServiceBuilderFactory().create(sharedPreferencesManager).baseUrl(BaseUrlConfig.UPDATE_URL).build().create(CalsaBexApi.class);
    }

    @Provides
    @Singleton
    Syncdata24Api providesSyncService() {
        return new ApiServiceBuilderFactory().create(sharedPreferencesManager).baseUrl(BaseUrlConfig.STATS_URL).build().create(Syncdata24Api.class);
    }

    @Provides
    @Singleton
    SharedPreferencesManager providesSharedPreferencesManager(SharedPreferences sharedPreferences) {
        return new SharedPreferencesManager(sharedPreferences);
    }
}
