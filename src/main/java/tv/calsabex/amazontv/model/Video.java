/*
 * Video reply carrying a format string and a nums count, with helpers that test the format against
 * the tv and dvd constants.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Video extends OnlineCalsaBexResponse {
    public static final String FORMAT_TV    = "tv";
    public static final String FORMAT_HD    = "hd";
    public static final String FORMAT_DVD   = "dvd";
    private String format;
    private int nums;

    /**
     * Exact, case-sensitive match; a null format throws.
     */
    public boolean isFormatDvd(){
        return format.equals(FORMAT_DVD);
    }

    public boolean isFormatTv(){
        return format.equals(FORMAT_TV);
    }

}
