/*
 * Holds one TV program's channel, name, description and start and end times, with generated
 * accessors, equality and string form, and derives the program's length and whether it has already
 * ended.
 */
package tv.calsabex.amazontv.ui.tv.vo;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class Program {
    @Getter
    @Setter
    public int channelId = 0;

    @Getter
    @Setter
    public String name = null;

    @Getter
    @Setter
    public String description = null;

    @Getter
    @Setter
    public int start = 0;

    @Getter
    @Setter
    public int end = 0;

    /** Shared instance */
    private static Program INSTANCE = null;

    public static Program getInstance() {
        if (INSTANCE == null) INSTANCE = new Program();

        return INSTANCE;
    }

    /**
     * Returns the duration of the program in seconds
     *
     * @return The length in seconds
     */
    public int getDuration() {
        return this.end - this.start;
    }

    public boolean isArchive() {
        int unixTime = (int) (new Date().getTime() / 1000);

        // The current time is truncated to whole Unix seconds, and the result is true only when
        // end lies strictly before it, so a program ending in this very second is not yet archive.
        return this.end < unixTime;
    }
}
