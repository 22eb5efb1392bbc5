/*
 * Retrofit interface for the main JSON API; its relative paths resolve against the /api/json/ base
 * URL. login is the only call without a session id, and every other call passes one as the
 * MWARE_SSID query parameter, so a session must exist first. Replies are decoded into one model
 * class per family of endpoints.
 */
package tv.calsabex.amazontv.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tv.calsabex.amazontv.model.Channels;
import tv.calsabex.amazontv.model.Epg;
import tv.calsabex.amazontv.model.Favorites;
import tv.calsabex.amazontv.model.GenresMovies;
import tv.calsabex.amazontv.model.GetAccountResponse;
import tv.calsabex.amazontv.model.GetAccountSettingsResponse;
import tv.calsabex.amazontv.model.Login;
import tv.calsabex.amazontv.model.Logout;
import tv.calsabex.amazontv.model.MovieDetails;
import tv.calsabex.amazontv.model.Movies;
import tv.calsabex.amazontv.model.OnlineCalsaBexResponse;
import tv.calsabex.amazontv.model.StreamUrl;

public interface OnlineCalsaBexApi {

    /**
     * The credentials go in a form-encoded body, while the fixed device and ic_settings values are
     * part of the path's query.
     */
    @FormUrlEncoded
    @POST("login?device=apple&ic_settings=all")
    Call<Login> login(@Field("login") String login, @Field("pass") String password);

    @POST("logout")
    Call<Logout> logout(@Query("MWARE_SSID") String sid);

    @GET("vod_genres")
    Call<GenresMovies> getGenreMovies(@Query("MWARE_SSID") String sid);

    /**
     * search and getLastMovies also call vod_list; the three calls differ only in which query
     * parameters they send.
     */
    @GET("vod_list")
    Call<Movies> getMovies(@Query("MWARE_SSID") String sid, @Query("genre") int genre, @Query("page") int startPage);

    @GET("vod_info")
    Call<MovieDetails> getMovie(@Query("MWARE_SSID") String sid, @Query("id") int movieId);

    /**
     * getChannel and getChannels call the same endpoint with the same parameter.
     */
    @GET("channel_list")
    Call<Channels> getChannel(@Query("MWARE_SSID") String sid);

    @GET("channel_list")
    Call<Channels> getChannels(@Query("MWARE_SSID") String sid);

    @GET("v2/epg_guide")
    Call<Epg> getEpg(@Query("cid") int cid, @Query("day") String day, @Query("MWARE_SSID") String sid);

    @GET("account")
    Call<GetAccountResponse> getAccount(@Query("MWARE_SSID") String sid);

    @GET("settings?var=all")
    Call<GetAccountSettingsResponse> getSettings(@Query("MWARE_SSID") String sid);

    /**
     * The variable and its value go in the query string, and this POST has no body.
     */
    @POST("settings_set")
    Call<OnlineCalsaBexResponse> updateSettings(@Query("MWARE_SSID") String sid, @Query("var") String variable, @Query("val") String value);

    @GET("settings_set?var=pcode")
    Call<OnlineCalsaBexResponse> updateCode(@Query("MWARE_SSID") String sid, @Query("pcode") String pcode, @Query("old_code") String oldCode, @Query("new_code") String newCode, @Query("confirm_code") String confirmCode);

    /**
     * This overload adds gmt; the other getStreamUrl leaves that parameter out, and Java picks the
     * overload from the number of arguments.
     */
    @GET("get_url")
    Call<StreamUrl> getStreamUrl(@Query("MWARE_SSID") String sid, @Query("cid") int id, @Query("gmt") int gmt, @Query("protect_code") int code);

    @GET("get_url")
    Call<StreamUrl> getStreamUrl(@Query("MWARE_SSID") String sid, @Query("cid") int id, @Query("protect_code") int code);

    @GET("vod_geturl")
    Call<StreamUrl> getUrl(@Query("MWARE_SSID") String sid, @Query("fileid") int fileid, @Query("protect_code") int code);

    @GET("vod_list")
    Call<Movies> search(@Query("MWARE_SSID") String sid, @Query("type") String type, @Query("query") String query, @Query("page") int startPage);

    @GET("vod_list")
    Call<Movies> getLastMovies(@Query("MWARE_SSID") String sid, @Query("page") int page, @Query("nums") int packetSize);

    /**
     * The favorites calls are POSTs that send only query parameters; getFavorites pages through
     * results with page.
     */
    @POST("vod_favadd")
    Call<OnlineCalsaBexResponse> addFavorite(@Query("MWARE_SSID") String sid, @Query("id") int movieId);

    @POST("vod_favsub")
    Call<OnlineCalsaBexResponse> deleteFavorite(@Query("MWARE_SSID") String sid, @Query("id") int movieId);

    @POST("vod_favlist")
    Call<Favorites> getFavorites(@Query("MWARE_SSID") String sid, @Query("page") int page);

}
