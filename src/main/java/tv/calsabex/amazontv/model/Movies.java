/*
 * One page of a movie listing, with the total, count, page number and rows.
 */
package tv.calsabex.amazontv.model;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
@EqualsAndHashCode(callSuper = true)
public class Movies extends OnlineCalsaBexResponse {

    public static final String TYPE_TEXT = "text";

    @Getter private String type;
    @Getter private int total;
    @Getter private int count;
    @Getter private int page;
    @Getter private List<Movie> rows;

    /**
     * Calls equals on type itself, so a reply without a type throws NullPointerException here.
     */
    public boolean isTypeText(){
        return type.equals(TYPE_TEXT);
    }
}
