/*
 * Assembles the single WideotekaRepository from the database, the online API client and the
 * preferences manager.
 */
package tv.calsabex.amazontv.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import tv.calsabex.amazontv.AppDatabase;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.api.OnlineCalsaBexApi;
import tv.calsabex.amazontv.source.WideotekaLocalDataSource;
import tv.calsabex.amazontv.source.WideotekaRemoteDataSource;
import tv.calsabex.amazontv.source.WideotekaRepository;

@Module
public class SourceModule {

    @Provides
    @Singleton
    public WideotekaRepository providesWideotekaRepository(AppDatabase db, OnlineCalsaBexApi onlineCalsaBexApi, SharedPreferencesManager sharedPreferencesManager) {
        // Both sources receive the same database instance. They are not separate graph bindings,
        // so a new local and remote pair is made each time this method runs.
        return new WideotekaRepository(
                new WideotekaLocalDataSource(db),
                new WideotekaRemoteDataSource(db, onlineCalsaBexApi),
                sharedPreferencesManager
        );
    }
}
