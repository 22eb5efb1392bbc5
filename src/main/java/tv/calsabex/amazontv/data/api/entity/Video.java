/*
 * Video format summary with a count and a format string, plus checks against the known format
 * constants.
 */
package tv.calsabex.amazontv.data.api.entity;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class Video extends CalsaBexOnlineResponseModel {
    public static final String FORMAT_DVD = "dvd";
    public static final String FORMAT_TV = "tv";
    public static final String FORMAT_HD = "hd";

    private int nums;
    private String format;

    public String getFormat() {
        return format;
    }

    public int getNums() {
        return nums;
    }

    /**
     * Case-sensitive match with FORMAT_DVD; a null format throws NullPointerException. No check is
     * defined for FORMAT_HD.
     */
    public boolean isFormatDvd() {
        return format.equals(FORMAT_DVD);
    }

    public boolean isFormatTv() {
        return format.equals(FORMAT_TV);
    }
}
