/*
 * Callbacks reporting the start, percent progress, completion or failure of an update.
 */
package tv.calsabex.amazontv.update;

public interface UpdateEventListener {

    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onError(Exception e);
}
