/*
 * Retrofit interface for the update check. Each call sends the device model, serial number, app
 * version name and code, Android version and login as query parameters, and the reply is decoded
 * into CalsaBexUpdate.
 */
package tv.calsabex.amazontv.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tv.calsabex.amazontv.model.CalsaBexUpdate;

public interface CalsaBexApi {

    /**
     * Because this URL ends with a slash, the relative paths below resolve under its api/ segment.
     */
    public static final String BASE_URL = "https://vendor.example/api/";

    @GET("stick/update/")
    Call<CalsaBexUpdate> getUpdate(@Query("model") String model, @Query("serial") String serial,
                                   @Query("versionApp") String versionApp, @Query("versionCode") int versionCode,
                                   @Query("versionAndroid") String versionAndroid, @Query("login") String login);

    @GET("stick/update/?amazon=1")
    Call<CalsaBexUpdate> getUpdateAmazon(@Query("model") String model, @Query("serial") String serial,
                                 @Query("versionApp") String versionApp, @Query("versionCode") int versionCode,
                                 @Query("versionAndroid") String versionAndroid, @Query("login") String login);

    @GET("stick/update/?market=1")
    Call<CalsaBexUpdate> getUpdateGooglePlay(@Query("model") String model, @Query("serial") String serial,
                                 @Query("versionApp") String versionApp, @Query("versionCode") int versionCode,
                                 @Query("versionAndroid") String versionAndroid, @Query("login") String login);

}
