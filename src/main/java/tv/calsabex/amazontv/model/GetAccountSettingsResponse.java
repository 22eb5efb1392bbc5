/*
 * Gson-mapped reply with account settings, where each setting is an Option holding a name and
 * value. Subclasses add the choices the server offers: bitrate values with display names, caching
 * and timeshift value lists, and stream server addresses. The error and server time come from the
 * base response.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetAccountSettingsResponse extends OnlineCalsaBexResponse {

    /**
     * This setter is written by hand, so Lombok does not generate a setter with this name.
     */
    public void setSettings(final Settings settings) {
        this.settings = settings;
    }

    @Getter
    private Settings settings;

    @Data
    public static class Settings{

        @Data
        public static class Option{
            private String name;
            private String value;
        }

        @Data
        @EqualsAndHashCode(callSuper = true)
        public static class Bitrate extends Option{

            @Data
            public static class Name{
                private String val;
                private String title;
            }

            private List<Integer> list;
            private List<Name> names;
        }

        @Data
        @EqualsAndHashCode(callSuper = true)
        public static class HttpCaching extends Option{
            private List<Integer> list;
        }

        @Data
        @EqualsAndHashCode(callSuper = true)
        public static class Timeshift extends Option{
            private List<Integer> list;
        }

        @Data
        @EqualsAndHashCode(callSuper = true)
        public static class StreamServer extends Option{

            @Data
            public static class Server{
                private String ip;
                private String descr;
            }

            private List<Server> list;
        }

        private Bitrate bitrate;

        /**
         * The JSON key uses an underscore, so the Java name is mapped explicitly; without the
         * annotation Gson would look for the key httpCaching.
         */
        @SerializedName("http_caching")
        private HttpCaching httpCaching;

        private Timeshift timeshift;

        /**
         * Timezone carries only a name and value, so the plain Option type is enough.
         */
        private Option timezone;

        @SerializedName("stream_server")
        private StreamServer streamServer;

    }

}
