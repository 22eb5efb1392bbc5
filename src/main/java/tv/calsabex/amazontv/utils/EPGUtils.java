/*
 * Parses ddMMyy strings into local-time Date or Calendar values at midnight, and counts whole days
 * between two Dates.
 */
package tv.calsabex.amazontv.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class EPGUtils {

    /**
     * Parse day from a string in ddMMyy format
     */
    public static Date parseDay(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(0, 2)));
        calendar.set(Calendar.MONTH, Integer.parseInt(day.substring(2, 4)) - 1);
        // The two-digit year is read as 20yy, so "050324" becomes 5 March 2024. Milliseconds keep
        // the current clock value because they are not reset.
        calendar.set(Calendar.YEAR, Integer.parseInt("20" + day.substring(4, 6)));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }

    public static Calendar parseCalendarDate(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.substring(0, 2)));
        calendar.set(Calendar.MONTH, Integer.parseInt(day.substring(2, 4)) - 1);
        calendar.set(Calendar.YEAR, Integer.parseInt("20" + day.substring(4, 6)));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    /**
     * Calculate absolute difference between two dates in days
     */
    public static int calcDayOffset(Date day, Date day2) {
        Long diff = Math.abs(day2.getTime() - day.getTime());

        // convert truncates, so dates 47 hours apart give 1. Argument order does not matter
        // because of abs.
        return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
