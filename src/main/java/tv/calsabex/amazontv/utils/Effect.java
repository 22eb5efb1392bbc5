/*
 * Observes LiveData with the stored context as lifecycle owner. The context must be a
 * LifecycleOwner, such as an activity, or the cast fails.
 */
package tv.calsabex.amazontv.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class Effect {
    private final Context context;

    public Effect(Context context) {
        this.context = context;
    }

    public <T> void use(LiveData<T> data, Observer<T> observer) {
        data.observe((LifecycleOwner) this.context, observer);
    }
}
