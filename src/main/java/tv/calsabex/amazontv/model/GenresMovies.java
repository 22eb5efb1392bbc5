/*
 * Lists movie genres decoded from a response.
 */
package tv.calsabex.amazontv.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GenresMovies extends OnlineCalsaBexResponse {
    private List<Genre> genres;

    @Data
    public static class Genre {
        private String id;
        private String name;

        /**
         * Lombok keeps this getter, so ids arrive as strings but are parsed here; a non-numeric id
         * throws NumberFormatException.
         */
        public int getId() {
            return Integer.parseInt(id);
        }
    }
}
