/*
 * Reply for a single movie; Gson fills the movie field from the JSON key film.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Data
@EqualsAndHashCode(callSuper = true)
public class MovieDetails extends OnlineCalsaBexResponse {

    @Getter
    @SerializedName("film")
    private Movie movie;

}
