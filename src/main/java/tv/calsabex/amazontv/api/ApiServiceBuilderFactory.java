/*
 * Builds a Retrofit.Builder with a Gson converter and an OkHttp client. The client's application
 * interceptors run in the order they are added: logging, then the network connection check, then
 * InteceptRequest, which may rewrite the host. No base URL is set here, so each caller must add
 * one before build().
 */
package tv.calsabex.amazontv.api;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.SharedPreferencesManager;

public class ApiServiceBuilderFactory {
	
	private Context context;

	public ApiServiceBuilderFactory() {
	}
	
	public ApiServiceBuilderFactory(App app) {
		context = app;
	}
	
	public Retrofit.Builder create(SharedPreferencesManager preferencesManager) {
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
						.addConverterFactory(GsonConverterFactory.create());
		
		OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
		
		// Request bodies and URLs carry credentials and session ids, so they are not logged
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.NONE);
		okHttpBuilder.addInterceptor(logging);
		
		// Added before InteceptRequest, so this interceptor sees each request before any host
		// rewrite.
		okHttpBuilder.addInterceptor(new NetworkConnectionInterceptor(App.getAppContext()));
		InteceptRequest inteceptRequest = new InteceptRequest(preferencesManager);
		okHttpBuilder.addInterceptor(inteceptRequest);
		
		retrofitBuilder.client(okHttpBuilder.build());
		return retrofitBuilder;
	}
}
