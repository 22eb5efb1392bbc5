/*
 * Passes a key event to the registered listeners in the order they were added. The first listener
 * that returns true stops the loop and marks the event handled.
 */
package tv.calsabex.amazontv.utils;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class KeyEventDispatcher {
    public interface IKeyListener {
        boolean dispatch(KeyEvent keyEvent);
    }

    private final List<IKeyListener> listeners;

    public KeyEventDispatcher() {
        listeners = new ArrayList<>();
    }

    public void addListener(IKeyListener listener) {
        // Duplicates are kept, so a listener added twice is called twice and needs two
        // removeListener calls.
        listeners.add(listener);
    }

    public void removeListener(IKeyListener listener) {
        listeners.remove(listener);
    }

    public boolean dispatch(KeyEvent keyEvent) {
        for (IKeyListener listener: listeners) {
            if (listener.dispatch(keyEvent)) {
                return true;
            }
        }

        return false;
    }
}
