/*
 * List of video-on-demand genres, each with a string id that is parsed when read and a name.
 */
package tv.calsabex.amazontv.data.api.entity;

import java.util.List;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class VodGenres extends CalsaBexOnlineResponseModel {

    private List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }

    public static class Genre {
        private String id;
        private String name;

        /**
         * Parses the id on each call, for example "3" gives 3; a null or non-numeric id throws
         * NumberFormatException.
         */
        public int getId() {
            return Integer.parseInt(id);
        }

        public String getName() {
            return name;
        }
    }
}
