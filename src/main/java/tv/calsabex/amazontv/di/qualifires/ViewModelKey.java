/*
 * Placed on a provider or binding method, the annotation's class value becomes that entry's map
 * key; runtime retention keeps the annotation visible while the app runs.
 */
package tv.calsabex.amazontv.di.qualifires;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * Keys a view model binding by its class in the map that ViewModelProviderFactory reads.
 */
@MapKey
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
