/*
 * Sets up process-wide state when the application starts: it stores the application context in a
 * static field, builds the dependency component from the private preferences file, and registers
 * an activity lifecycle listener. The listener logs when activities are created, started, paused
 * and destroyed. On every activity creation it also reads the saved language from the same
 * preferences file and applies it to that activity. getAppContext and getAppComponent return null
 * until onCreate has run.
 */
package tv.calsabex.amazontv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import tv.calsabex.amazontv.di.component.AppComponent;
import tv.calsabex.amazontv.di.component.DaggerAppComponent;
import tv.calsabex.amazontv.di.module.AppModule;
import tv.calsabex.amazontv.services.Language;

public class App extends Application {

    /**
     * Static, so every App instance shares it; it is assigned only by buildAppComponent.
     */
    private static AppComponent appComponent;

    public static final String PREFERENCES_FILENAME = "new_preferences";
    /**
     * Room uses this string as the database file name, so changing it makes AppDatabase open a
     * different, empty file.
     */
    public static final String DATABASE = "db__29_11_2021";
    /**
     * Public and mutable, with APK as the starting value.
     */
    public static BuildVariant BUILD = BuildVariant.APK;

    public enum BuildVariant { APK, GOOGLE_PLAY, AMAZON }

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Holds the application context rather than an activity, so this static reference lives as
        // long as the process.
        mContext = getApplicationContext();

        // Built before the callbacks are registered, so the component already exists when the
        // first activity is created.
        buildAppComponent();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d("App", "activity " + activity.getClass().getSimpleName() + " created");
                // set language
                SharedPreferences sharedPreferences = App.this.getSharedPreferences(PREFERENCES_FILENAME, MODE_PRIVATE);
                // The language is read again for each activity rather than cached once, so a
                // language saved later applies to activities created after that.
                String lang = new SharedPreferencesManager(sharedPreferences).getLang();
                Language.from(activity).update(lang);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("App", "activity " + activity.getClass().getSimpleName() + " started");
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d("App", "activity " + activity.getClass().getSimpleName() + " paused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d("App", "activity " + activity.getClass().getSimpleName() + " destroyed");
            }
        });
    }

    private void buildAppComponent() {
        // Uses the same file name and mode as the lifecycle callback, so the component and the
        // language lookup read one store.
        SharedPreferences sharedPreferences = this.getSharedPreferences(PREFERENCES_FILENAME, MODE_PRIVATE);
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(sharedPreferences);

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this, sharedPreferences, sharedPreferencesManager))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return mContext;
    }
}
