/*
 * Builds one Retrofit instance for the JSON API, with Gson conversion and an OkHttp client. The
 * logging interceptor at BODY level writes every request and response to the log, headers and
 * bodies included. getCalsaBexApi hands out API proxies built from it.
 */
package tv.calsabex.amazontv.source.oldsource;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CalsaBexOnlineService {

    private static final String BASE_URL = "https://online.streamhub.example/api/json/";

    private final Retrofit retrofit;

    public CalsaBexOnlineService() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        builder.client(httpClient.build());

        retrofit = builder.build();
    }

    /**
     * Each call creates a new proxy from the shared Retrofit. Endpoints with absolute URLs ignore
     * the base URL.
     */
    public CalsaBexOnlineApi getCalsaBexApi() {
        return retrofit.create(CalsaBexOnlineApi.class);
    }
}
