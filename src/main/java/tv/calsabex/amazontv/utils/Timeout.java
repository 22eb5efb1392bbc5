/*
 * Debounces work on a Handler. Each run cancels the runnable posted before it and posts the new
 * one after the fixed delay.
 */
package tv.calsabex.amazontv.utils;

import android.os.Handler;

public class Timeout {

    private final Handler handler;
    private final int delay;
    private Runnable runnable;

    public Timeout(Handler handler, int delay) {
        this.handler = handler;
        this.delay = delay;
    }

    public void run(Runnable run) {
        if (this.runnable != null) {
            handler.removeCallbacks(this.runnable);
        }

        this.runnable = run;

        this.handler.postDelayed(this.runnable, this.delay);
    }

    public void cancel() {
        // Clears every pending callback and message on the handler, including ones not posted
        // through this object.
        handler.removeCallbacksAndMessages(null);
    }
}
