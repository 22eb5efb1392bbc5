/*
 * Models the channel list response as groups that each contain channels, and each channel carries
 * its stream parameters. Gson fills the private fields by reflection, and most numeric values
 * arrive as strings that the getters parse on each call. Any such getter throws
 * NumberFormatException if its string is null or not a whole number.
 */
package tv.calsabex.amazontv.data.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class Channels extends CalsaBexOnlineResponseModel {
    /**
     * Gson leaves this null when the response has no "groups" key, and the getter returns it as
     * is.
     */
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public static class Group {
        private String id;
        private String name;
        private String color;
        private List<Channel> channels;

        /**
         * Converts the string id on each call, for example "7" gives 7.
         */
        public int getId() {
            return Integer.parseInt(id);
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public List<Channel> getChannels() {
            return channels;
        }

        public static class Channel {
            private String id;
            /**
             * Declared as int, unlike the string-typed flags below, so Gson reads the JSON value
             * straight into a number and no parsing happens in the getter.
             */
            private int hide;
            private String name;
            @SerializedName("is_video")
            private String isVideo;
            @SerializedName("has_archive")
            private String hasArchive;
            /**
             * Gson maps "has_archive" and "have_archive" to separate fields; hasArchive() reads
             * the first as a boolean and getHaveArchive() returns the second as a raw int.
             */
            @SerializedName("have_archive")
            private String haveArchive;
            @SerializedName("icon")
            private String imageFileName;
            @SerializedName("epg_progname")
            private String epgProgName;
            @SerializedName("epg_start")
            private String epgStart;
            @SerializedName("epg_end")
            private String epgEnd;
            @SerializedName("stream_params")
            private List<StreamParam> streamParams;
            @SerializedName("protected")
            private int protect;

            public int getId() {
                return Integer.parseInt(id);
            }

            public int getHide() {
                return hide;
            }

            public String getName() {
                return name;
            }

            /**
             * True only when the string parses to exactly 1; "0" or "2" give false, and null or
             * non-numeric text throws.
             */
            public boolean isVideo() {
                return (Integer.parseInt(isVideo) == 1);
            }

            public boolean hasArchive() {
                return (Integer.parseInt(hasArchive) == 1);
            }

            public String getImageFileName() {
                return imageFileName;
            }

            /**
             * Prefixes a fixed host string to the icon value with no separator added, so the icon
             * value must itself start with "/" for the result to be a well-formed path; a null
             * icon yields the text "null" appended.
             */
            public String getImageUriString() {
                return "https://media.provider.example" + imageFileName;
            }

            public String getGuideName() {
                return epgProgName;
            }

            /**
             * Parses the start value as an int; both this and getEpgEnd() throw on null, for
             * example on a channel with no programme data.
             */
            public int getEpgStart() {
                return Integer.parseInt(epgStart);
            }

            public int getEpgEnd() {
                return Integer.parseInt(epgEnd);
            }

            public List<StreamParam> getStreamParams() {
                return streamParams;
            }

            public int getHaveArchive() {
                return Integer.parseInt(haveArchive);
            }

            public int getProtect() {
                return protect;
            }

            /**
             * One stream option of a channel, with the rate parsed from a string and ts read
             * directly as an int.
             */
            public static class StreamParam {
                private String rate;
                private int ts;

                public int getRate() {
                    return Integer.parseInt(rate);
                }

                public int getTs() {
                    return ts;
                }
            }
        }
    }
}
