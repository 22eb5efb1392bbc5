/*
 * Models an EPG response: a success flag, then a result with a timeshift and an array of programs,
 * each sorted by its type text.
 */
package tv.calsabex.amazontv.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Epg extends OnlineCalsaBexResponse {

    private boolean success;
    private Result result;


    @Data
    @EqualsAndHashCode
    public static class Result {

        private int timeshift;
        private Program[] epg;

        @Data
        @EqualsAndHashCode
        public static class Program {

            private int start;
            private int end;
            private String name;
            private String description;
            private String type;

            /**
             * Each type check ignores case, so "LIVE" and "Live" both pass isLive. A null type
             * throws NullPointerException, and any other text gives false from all four.
             */
            public boolean isNone() {
                return type.equalsIgnoreCase("none");
            }

            public boolean isArchive() {
                return type.equalsIgnoreCase("archive");
            }

            public boolean isLive() {
                return type.equalsIgnoreCase("live");
            }

            public boolean isComing() {
                return type.equalsIgnoreCase("coming");
            }
        }

    }
}
