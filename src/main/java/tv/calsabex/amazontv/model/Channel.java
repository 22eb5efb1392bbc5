/*
 * Gson target for a single-channel response: a success flag and a result holding the timeshift and
 * the channel's details, with Lombok generating the accessors.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false makes equals and hashCode ignore the fields inherited from
 * OnlineCalsaBexResponse.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class Channel extends OnlineCalsaBexResponse {

    private boolean success;
    private Result result;

    @Data
    public static class Result {
        private int timeshift;
        private ChannelDetails channel;

        @Data
        public static class ChannelDetails {
            private int id;
            private int groupId;
            private String name;
            private boolean isVideo;
            private boolean hide;
            private String icon;
            private String bigIcon;
            private String epgName;
            private String epgDescription;
            private int epgStart;
            private int epgEnd;

            /**
             * protected is a Java keyword, so the field takes another name and SerializedName maps
             * the JSON key to it; unannotated fields use their Java names as keys.
             */
            @SerializedName("protected")
            private boolean protected2;

        }

    }

}
