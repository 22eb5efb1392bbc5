/*
 * Formats a Date by pattern with a new formatter each call, using the default locale and zone.
 */
package tv.calsabex.amazontv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {
    public static String format(String timeFormat, Date dateTime) {
        return new SimpleDateFormat(timeFormat).format(dateTime);
    }
}
