/*
 * Package-private callback that OnBookmarkSave runs on the main thread after a bookmark insert
 * finishes.
 */
package tv.calsabex.amazontv.ui.tv;

interface OnBookmarkCreated {
    void onBookmarkCreated();
}
