/*
 * Declares a callback with only an error path, receiving any object as the error.
 */
package tv.calsabex.amazontv.source;

public interface GenericCallback {
    void onError(Object error);
}
