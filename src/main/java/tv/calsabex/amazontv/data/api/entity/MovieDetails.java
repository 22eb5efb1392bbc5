/*
 * Response wrapper that puts the JSON key "film" into a Movie, which is read through getMovie().
 */
package tv.calsabex.amazontv.data.api.entity;

import com.google.gson.annotations.SerializedName;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class MovieDetails extends CalsaBexOnlineResponseModel {
    @SerializedName("film")
    private Movie movie;

    public Movie getMovie() {
        return movie;
    }
}
