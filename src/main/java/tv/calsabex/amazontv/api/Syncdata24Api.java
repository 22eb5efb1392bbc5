/*
 * Posts client statistics as a request body serialized by the configured converter; the leading
 * slash in the path makes it resolve from the host root, so any path in the base URL is dropped.
 */
package tv.calsabex.amazontv.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import tv.calsabex.amazontv.model.ClientData;
import tv.calsabex.amazontv.model.Syncdata24ApiResponse;

public interface Syncdata24Api {

    public static final String BASE_URL = "https://stats.example/";

    @POST("/api/json/stats/")
    @Streaming
    Call<Syncdata24ApiResponse> send(@Body ClientData data);

}
