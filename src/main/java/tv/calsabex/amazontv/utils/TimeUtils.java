/*
 * Turns a signed number of seconds into a clock-style duration string.
 */
package tv.calsabex.amazontv.utils;

public class TimeUtils {

    /**
     * Format duration in seconds as HH:mm:ss
     */
    public static String duration(int duration) {
        boolean negative = duration < 0;
        duration = Math.abs(duration);
        int hours = (int) Math.floor(duration / 3600);
        int minutes = (int) Math.floor((duration - (hours * 3600)) / 60);
        // For example, 3725 gives 01:02:05 and -65 gives -00:01:05. More than 99 hours prints with
        // extra hour digits.
        int seconds = (int) (duration - ((hours * 3600) + (minutes * 60)));

        return (negative ? "-" : "") +
                ((hours > 9) ? hours : "0" + hours) +
                ":" +
                ((minutes > 9) ? minutes : "0" + minutes) +
                ":" +
                ((seconds > 9) ? seconds : "0" + seconds);
    }
}
