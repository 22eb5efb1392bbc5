/*
 * Date helpers that truncate Calendars to midnight, turn Unix seconds into Calendars or ddMMyy
 * strings, and compare or subtract days. The truncating methods change and return the Calendar
 * passed in, so a caller that still needs the original must pass a clone.
 */
package tv.calsabex.amazontv.utils;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.TimeZone;

public class DayGenerator {

    public static Calendar getStartOfDate(Calendar cal) {
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        return cal;
    }

    public static Calendar getStartOfDateUTC(Calendar cal) {
        // The zone is switched before the fields are zeroed. The result is midnight UTC of the UTC
        // day containing the instant, not of the caller's local day, and the argument stays in UTC
        // afterwards.
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        return cal;
    }

    public static long getStartOfDateUnixTime(Calendar cal) {
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Builds ddMMyy with a zero-padded day and month and the last two year digits, read in the
     * Calendar's own zone. For example, 5 March 2024 gives "050324".
     */
    public static String generateStringParamDate(Calendar date) {
        return new StringBuilder()
                .append(date.get(Calendar.DAY_OF_MONTH) > 9 ? date.get(Calendar.DAY_OF_MONTH) : "0" + date.get(Calendar.DAY_OF_MONTH))
                .append(date.get(Calendar.MONTH) + 1 > 9 ? date.get(Calendar.MONTH) + 1 : "0" + (date.get(Calendar.MONTH) + 1))
                .append(String.valueOf(date.get(Calendar.YEAR)).substring(String.valueOf(date.get(Calendar.YEAR)).length() - 2))
                .toString();
    }
    public static String convertDateToString(Integer unixtime) {
        Calendar date = Calendar.getInstance();
        // The value is widened to long before multiplying by 1000, so large second counts don't
        // overflow int. The result is formatted in the device zone.
        date.setTimeInMillis((long) unixtime * 1000);
        return new StringBuilder()
                .append(date.get(Calendar.DAY_OF_MONTH) > 9 ? date.get(Calendar.DAY_OF_MONTH) : "0" + date.get(Calendar.DAY_OF_MONTH))
                .append(date.get(Calendar.MONTH) + 1 > 9 ? date.get(Calendar.MONTH) + 1 : "0" + (date.get(Calendar.MONTH) + 1))
                .append(String.valueOf(date.get(Calendar.YEAR)).substring(String.valueOf(date.get(Calendar.YEAR)).length() - 2))
                .toString();
    }

    public static Calendar unixTimeToCalendar(Integer unixtime) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis((long) unixtime * 1000);

        return date;
    }

    public static boolean isTodayITC(Calendar date) {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // Compares the date's ddMMyy in its own zone with today's ddMMyy in UTC. A local-zone
        // Calendar near midnight can therefore land on a different day than UTC.
        return generateStringParamDate(date).equals(generateStringParamDate(today));
    }

    public static Calendar getTodayUTC() {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.HOUR_OF_DAY, 0);

        return today;
    }
    public static Calendar getTodayLocal() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.HOUR_OF_DAY, 0);

        return today;
    }

    public static int getTimeZoneOffset() {
        // The raw offset leaves out daylight saving; for example, a UTC+1 zone gives 3600 even in
        // summer.
        long offsetMillis = TimeZone.getDefault().getRawOffset();

        return (int) offsetMillis / 1000;
    }

    public static long getNowUTC() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    public static int daysBetween(@NonNull Calendar day1, @NonNull Calendar day2) {
        long millis = day1.getTimeInMillis() - day2.getTimeInMillis();

        // Returns day1 minus day2, signed and truncated toward zero. For example, 36 hours gives
        // 1, -36 hours gives -1, and a 23-hour day across a clock change gives 0.
        return (int) (millis / (24 * 60 * 60 * 1000));
    }
}
