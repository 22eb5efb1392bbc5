/*
 * Maps a program guide response through Gson: items holds a flat list of programs, while epg3
 * groups program lists by channel id. Each Program keeps title and description in one
 * newline-separated string and splits it again on every getName or getDescription call.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class EpgDeprecated extends OnlineCalsaBexResponse {

    @SerializedName("epg")
    private List<Program> items;

    @SerializedName("epg3")
    private List<Channel> epg3;

    @Data
    public static class Program {

        public static final int TYPE_R = 0;
        public static final int TYPE_LIVE = 2;
        public static final int TYPE_WILL_BE = 3;

        @SerializedName("ut_start")
        private int start;

        // Title and description, separated by a newline
        @SerializedName("progname")
        private String name;

        @SerializedName("t_start")
        private String stringStart;
        private int end;
        private int duration;
        private int type;

        /**
         * Lombok keeps this hand-written getter instead of generating one; for "News\nWeather at
         * nine", getName yields "News" and getDescription "Weather at nine", while plain "News"
         * gives an empty description.
         */
        public String getName() {
            String[] name = parseName();
            if (1 <= name.length) return name[0];
            return "";
        }

        private String[] parseName() {
            return name.split("\n");
        }

        public String getDescription() {
            String[] name = parseName();
            if (2 <= name.length) return name[1];
            return "";
        }
    }

    @Data
    public static class Channel {
        private int id;
        private List<Program> epg;
    }
}
