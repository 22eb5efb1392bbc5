/*
 * Playback activity that keeps the screen on and shows the playback layout. It owns a
 * KeyEventDispatcher that other code reaches through getKeyEventDispatcher to register callbacks.
 * Every key event the activity receives goes to these callbacks first and reaches the default
 * handling only if none of them consumes it.
 */
package tv.calsabex.amazontv.ui.wideoteka;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import tv.calsabex.amazontv.R;

/**
 * Activity for playing videos and movies.
 */
public class PlaybackActivity extends FragmentActivity {
    public static class KeyEventDispatcher {
        public interface KeyEventCallback {
            boolean dispatchEvent(KeyEvent event);
        }

        private List<KeyEventCallback> callbacks;

        public KeyEventDispatcher() {
            this.callbacks = new ArrayList<>();
        }

        public void addCallback(KeyEventCallback callback) {
            this.callbacks.add(callback);
        }

        /**
         * Callbacks are tried in the order they were added, and the first one returning true stops
         * the loop, so later callbacks never see that event. With no callbacks registered, the
         * result is false.
         */
        public boolean dispatch(KeyEvent event) {
            for (final KeyEventCallback callback : this.callbacks) {
                if (callback.dispatchEvent(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    private final KeyEventDispatcher keyEventDispatcher = new KeyEventDispatcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.setContentView(R.layout.activity_wideoteka_playback);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = this.keyEventDispatcher.dispatch(event);

        return handled || super.dispatchKeyEvent(event);
    }

    public KeyEventDispatcher getKeyEventDispatcher() {
        return this.keyEventDispatcher;
    }
}
