/*
 * Callbacks that UpdateManager fires as an update download starts, makes progress, finishes or
 * fails.
 */
package tv.calsabex.amazontv.source.oldsource;

public interface UpdateEventListener {
    void onStart();
    void onProgress(int percent);
    void onComplete();
    void onError(Exception e);
}
