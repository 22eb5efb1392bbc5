/*
 * Paged list of movies with totals and the current page, decoded by Gson on top of the shared
 * response model.
 */
package tv.calsabex.amazontv.data.api.entity;

import java.util.List;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class Movies extends CalsaBexOnlineResponseModel {
    public static final String TYPE_TEXT = "text";

    private String type;
    private int total;
    private int count;
    private int page;
    private List<Movie> rows;

    public String getType() {
        return type;
    }

    /**
     * Exact match with TYPE_TEXT; a null type throws NullPointerException.
     */
    public boolean isTypeText() {
        return type.equals(TYPE_TEXT);
    }

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public List<Movie> getRows() {
        return rows;
    }
}
