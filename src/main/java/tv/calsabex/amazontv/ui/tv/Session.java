/*
 * Mutable playback state for the current program, with Lombok's @Data adding accessors, equals,
 * hashCode and toString. position advances by one per tick and drives the progress and end checks.
 */
package tv.calsabex.amazontv.ui.tv;

import java.util.Calendar;

import lombok.Data;
import tv.calsabex.amazontv.ui.tv.vo.Program;
import tv.calsabex.amazontv.utils.DayGenerator;
import tv.calsabex.amazontv.utils.PercentageCalculator;

@Data
public class Session {
    public Program program = null;
    public String channelName;
    public int groupId = 0;
    public String iconUrl;
    public boolean radio;
    public int position = 0;
    public Calendar calendarDate = DayGenerator.getTodayUTC();
    public boolean archive = false;
    public boolean haveArchive = false;
    public boolean playing = false;
    public boolean channelInfoFetched = false;

    public int getCurrentProgress() {
        // Needs a non-null program, since getDuration is called on it; the result is truncated to
        // int.
        return (int) PercentageCalculator.calculatePercentage(program.getDuration(), position);
    }

    public String getDateString() {
        return DayGenerator.generateStringParamDate(calendarDate);
    }

    public void tick() {
        // Position advances only while a program is set and playing is true, so pausing freezes
        // progress.
        if (program == null || !playing) {
            return;
        }
        position++;
    }

    /**
     * False with no program; true once position reaches the program's duration.
     */
    public boolean isEnd() {
        return (program != null && program.getDuration() <= position);
    }
}
