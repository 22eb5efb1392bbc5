/*
 * Holds the channel-list response as Gson reads it: groups, each holding channels, each holding
 * stream parameters. Lombok @Data supplies the plain accessors. The hand-written getters turn
 * numeric strings into int or boolean on every call, so bad text fails when it is read, not when
 * it is parsed.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Channels extends OnlineCalsaBexResponse {

    /**
     * Equality also covers the parent response's fields, because callSuper is true.
     */
    private List<Group> groups;

    @Data
    public static class Group {

        private String id;
        private String name;
        private String color;
        private List<Channel> channels;

        /**
         * Replaces the Lombok getter and parses the string id on each call; a null or non-numeric
         * id throws NumberFormatException.
         */
        public int getId() {
            return Integer.parseInt(id);
        }

        @Data
        public static class Channel {

            private String id;
            @SerializedName("hide")
            private int hidden;
            private String name;
            @SerializedName("is_video")
            private String isVideo;
            @SerializedName("has_archive")
            private String hasArchive;
            private String icon;
            @SerializedName("epg_progname")
            private String program;
            @SerializedName("epg_start")
            private String start;
            @SerializedName("epg_end")
            private String end;
            @SerializedName("stream_params")
            private List<StreamParam> streamParams;
            @SerializedName("have_archive")
            private String haveArchive;
            /**
             * Named protected2 because protected is a Java keyword; SerializedName keeps the JSON
             * key.
             */
            @SerializedName("protected")
            private int protected2;

            public int getId() {
                return Integer.parseInt(id);
            }

            public boolean isVideo() {
                // Only a value of 1 gives true: "0" or "2" give false, while null or "yes" throws
                // NumberFormatException.
                return Integer.parseInt(isVideo) == 1;
            }

            public boolean isHaveArchive() {
                // Reads the have_archive field, not has_archive.
                return Integer.parseInt(haveArchive) == 1;
            }

            public boolean isHidden() {
                return hidden == 1;
            }

            @Data
            public static class StreamParam {
                private String rate;
                private int ts;

                public int getRate() {
                    // For example, "1500" becomes 1500, and an empty rate throws
                    // NumberFormatException.
                    return Integer.parseInt(rate);
                }
            }

        }
    }

}
