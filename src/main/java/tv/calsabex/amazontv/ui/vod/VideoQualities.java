/*
 * String codes for three video quality levels, kept as shared constants.
 */
package tv.calsabex.amazontv.ui.vod;

public final class VideoQualities {
    public static final String TV = "tv";
    public static final String HD = "hd";
    public static final String DVD = "dvd";
}
