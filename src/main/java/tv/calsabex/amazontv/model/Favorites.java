/*
 * Carries one page of favorite movies from a response, with total, count and page number.
 */
package tv.calsabex.amazontv.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Favorites extends OnlineCalsaBexResponse {

    private int total;
    private int count;
    private int page;
    private List<Movie> rows;
}
