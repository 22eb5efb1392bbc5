/*
 * Declares the HTTP endpoints of the TV and video API as Retrofit methods. All of them return a
 * Call for the caller to execute or enqueue, except deleteFavoriteLiveData. Relative paths resolve
 * against the Retrofit base URL, while getUpdateDetails and sync24 give full URLs that Retrofit
 * uses unchanged. Every method except signIn, getUpdateDetails and sync24 sends the session ID as
 * the MWARE_SSID query parameter.
 */
package tv.calsabex.amazontv.data.api;

import androidx.lifecycle.LiveData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tv.calsabex.amazontv.data.api.entity.AccountDetails;
import tv.calsabex.amazontv.data.api.entity.Channels;
import tv.calsabex.amazontv.data.api.entity.Epg;
import tv.calsabex.amazontv.data.api.entity.Login;
import tv.calsabex.amazontv.data.api.entity.Logout;
import tv.calsabex.amazontv.data.api.entity.MovieDetails;
import tv.calsabex.amazontv.data.api.entity.Movies;
import tv.calsabex.amazontv.data.api.entity.SettingsDetails;
import tv.calsabex.amazontv.data.api.entity.StreamUrl;
import tv.calsabex.amazontv.data.api.entity.Sync24Model;
import tv.calsabex.amazontv.data.api.entity.UpdateDetails;
import tv.calsabex.amazontv.data.api.entity.UpdateSettingsResult;
import tv.calsabex.amazontv.data.api.entity.VodFavorites;
import tv.calsabex.amazontv.data.api.entity.VodGenres;

/**
 * Interface for @Retrofit to get JSON response via @EndPoints Retrofit turns your HTTP API into a
 * Java interface. All the endpoints. Using annotations to describe the request. Parameter of the
 * model is replace the parameter of the URL.
 *
 * NOTE: We make use of Query to pass parameters, it appends "key=value" by '?'.
 * The given "&" will be appended automatically. Example: "?xxx=yyy&aaa=bbb&zzz=111"
 *
 */

public interface CalsaBexOnlineApi {

    /**
     * Sends the four values as a form-urlencoded body; the incorrentSettings argument goes out as
     * the field ic_settings.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Login> signIn(
            @Field("login") String login,
            @Field("pass") String pass,
            @Field("device") String deviceModel,
            @Field("ic_settings") String incorrentSettings
    );

    /**
     * POST with the session only in the query string and no body.
     */
    @POST("logout")
    Call<Logout> signOut(@Query("MWARE_SSID") String sessionID);

    /**
     * Unlike getEpg it takes no channel, only the period and dtime ints.
     */
    @GET("epg3")
    Call<Epg> getEpg3(@Query("MWARE_SSID") String sessionID,
                      @Query("period") int period,
                      @Query("dtime") int dayOffset);

    /**
     * Fetches the guide for one channel, cid, on the day passed as a string.
     */
    @GET("epg")
    Call<Epg> getEpg(@Query("cid") int channelId,
                     @Query("day") String date,
                     @Query("MWARE_SSID") String sessionID);

    /**
     * The three vod_list overloads differ only in the query keys they add, and Java picks one by
     * argument count and types. For example, (ssid, 5) reaches this plain paged list and (ssid, 3,
     * 5) the genre filter below.
     */
    @GET("vod_list")
    Call<Movies> getMovies(@Query("MWARE_SSID") String sessionID,
                           @Query("page") int page);

    @GET("vod_list")
    Call<Movies> getMovies(@Query("MWARE_SSID") String sessionID,
                           @Query("genre") int genreId,
                           @Query("page") int page );

    /**
     * Search form, where type and query are both strings and page is still an int.
     */
    @GET("vod_list")
    Call<Movies> getMovies(@Query("MWARE_SSID") String sessionID,
                           @Query("type") String type,
                           @Query("query") String searchValue,
                           @Query("page") int page );

    @GET("vod_genres")
    Call<VodGenres> getVODGenres(@Query("MWARE_SSID") String sessionID);

    /**
     * protect_code is sent as an int on every request, and vod_geturl and get_url both answer with
     * StreamUrl.
     */
    @GET("vod_geturl")
    Call<StreamUrl> getVideoUrl(@Query("MWARE_SSID") String sessionID,
                               @Query("fileid") int id,
                               @Query("protect_code") int protect_code);

    @POST("vod_favlist")
    Call<VodFavorites> getVODFavorites(@Query("MWARE_SSID") String sessionID);

    /**
     * Success or failure comes back in the body's error field, which
     * CalsaBexOnlineApiResponse.create turns into an ApiErrorResponse.
     */
    @POST("vod_favadd")
    Call<CalsaBexOnlineResponseModel> insertFavorite(@Query("MWARE_SSID") String sessionID,
                                                   @Query("id") int vid);

    /**
     * Same endpoint as deleteFavorite, returned as LiveData.
     */
    @POST("vod_favsub")
    LiveData<CalsaBexOnlineApiResponse<CalsaBexOnlineResponseModel>> deleteFavoriteLiveData(@Query("MWARE_SSID") String sessionID,
                                                                                        @Query("id") int vid);

    /**
     * Call form of the vod_favsub endpoint that deleteFavoriteLiveData also targets.
     */
    @POST("vod_favsub")
    Call<CalsaBexOnlineResponseModel> deleteFavorite(@Query("MWARE_SSID") String sessionID,
                                                   @Query("id") int vid);

    @GET("vod_info")
    Call<MovieDetails> getVideoDetails(@Query("MWARE_SSID") String sessionID,
                                       @Query("id") int vid);

    /**
     * The get_url overloads differ in how many ints follow the session. Three ints select this
     * form with gmt, and two select the protect_code form below.
     */
    @GET("get_url")
    Call<StreamUrl> getStreamUrl(@Query("MWARE_SSID") String sessionID,
                                 @Query("cid") int channelId,
                                 @Query("protect_code") int protect_code,
                                 @Query("gmt") int gmt);

    @GET("get_url")
    Call<StreamUrl> getStreamUrl(@Query("MWARE_SSID") String sessionID,
                                 @Query("cid") int channelId,
                                 @Query("protect_code") int protect_code);

    @GET("channel_list")
    Call<Channels> getChannels(@Query("MWARE_SSID") String sessionID);

    /**
     * The shortest get_url form, sending only the session and cid.
     */
    @GET("get_url")
    Call<StreamUrl> getStreamUrl(@Query("MWARE_SSID") String sessionID,
                                 @Query("cid") int id);
    
    @GET("account")
    Call<AccountDetails> getAccountDetails(@Query("MWARE_SSID") String sessionID);

    /**
     * The fixed var=all stays in the path, and Retrofit appends MWARE_SSID after it with an
     * ampersand.
     */
    @GET("settings?var=all")
    Call<SettingsDetails> getSettingsVars(@Query("MWARE_SSID") String sessionID);

    /**
     * var=pcode is fixed in the path; the four int codes go out as separate query keys.
     */
    @GET("settings_set?var=pcode")
    Call<SettingsDetails> setParentCode(@Query("MWARE_SSID") String sessionID,
                                        @Query("pcode") int pcode,
                                        @Query("old_code") int old_code,
                                        @Query("new_code") int new_code,
                                        @Query("confirm_code") int confirmCode);

    /**
     * A POST whose var and val travel in the query string, not in a body.
     */
    @POST("settings_set")
    Call<UpdateSettingsResult> setSettingsVar(@Query("MWARE_SSID") String sessionID,
                                                        @Query("var") String var,
                                                        @Query("val") String val);

    /**
     * Absolute URL, so the base URL is ignored and no session is sent; the mac argument goes out
     * under the key login.
     */
    @GET("https://updates.example/api/stick/update/")
    Call<UpdateDetails> getUpdateDetails( @Query("model") String model,
                                          @Query("serial") String serial,
                                          @Query("versionApp") String versionApp,
                                          @Query("versionCode") String versionCode,
                                          @Query("versionAndroid") String versionAndroid,
                                          @Query("login") String mac);

    /**
     * Both headers are set on every request. The Sync24Model body is written by the Retrofit
     * converter, and with Call<Void> the reply body is discarded.
     */
    @Headers({"Content-Type: application/json","Content-Encoding: gzip"})
    @POST("https://service.syncdata24.net")
    Call<Void> sync24(@Body Sync24Model data);
}
