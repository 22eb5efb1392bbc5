/*
 * Retrofit interface for the update check. It is a single GET that sends device and app details as
 * query parameters and reads the JSON reply into UpdateDetails.
 */
package tv.calsabex.amazontv.source.oldsource;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CalsaBexOnlineApi {

    /**
     * The absolute URL on the annotation overrides the service's base URL. Every argument becomes
     * a query parameter, and Retrofit leaves out any argument passed as null.
     */
    @GET("https://updates.streamhub.example/api/stick/update/")
    Call<UpdateDetails> getUpdateDetails(@Query("model") String model,
                                         @Query("serial") String serial,
                                         @Query("versionApp") String versionApp,
                                         @Query("versionCode") String versionCode,
                                         @Query("versionAndroid") String versionAndroid,
                                         @Query("login") String login);
}
