/*
 * Package-private contract through which SeekTask requests stream URLs; it also declares bookmark
 * saving with an OnBookmarkCreated callback.
 */
package tv.calsabex.amazontv.ui.tv;

interface TargetViewModel {
    void getStreamUrl(String sid, int channelId, int start, int code);

    void saveBookmark(final int sid, final int cid, String device, int start, int shift, final int date, String name, String description, int type, String password, final OnBookmarkCreated onBookmarkCreated);
}
