/*
 * OkHttp interceptor that sends requests built for the default API host to the host stored in
 * SharedPreferencesManager, so the Retrofit base URL can stay the same when the host changes. The
 * scheme comes from the full URL parsed once at construction, while the host is read from
 * preferences on every request.
 */
package tv.calsabex.amazontv.api;

import android.util.Log;

import java.io.IOException;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.calsabex.amazontv.SharedPreferencesManager;

public class InteceptRequest implements Interceptor {

	private volatile HttpUrl host;
	private SharedPreferencesManager preferencesManager;

	public InteceptRequest(SharedPreferencesManager preferencesManager) {
		this.preferencesManager = preferencesManager;
		host = HttpUrl.parse(BaseUrlConfig.getBaseApi());
		this.host = HttpUrl.parse(preferencesManager.getFullUrl());
		Log.d("test", "InteceptRequest" + " start host.url() = " + host.url().toString()) ;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// Redirect requests aimed at the default API host to the configured one
		if (host != null && preferencesManager.getBaseApiIsChanged()) {
			if (request.url().toString().contains("media.vendor.example")) {
				HttpUrl newUrl = null;
				try {
					Log.d("test", "InteceptRequest try to change " + " request.url() = " + request.url().newBuilder().query(null).build().toString());

					newUrl = request.url().newBuilder()
							.scheme(host.scheme())
							.host(preferencesManager.getBaseApi())
							.build();

					Log.d("test", "InteceptRequest must be base_url = " + preferencesManager.getBaseUrl());

					Log.d("test", "InteceptRequest change to " + " host.url().toURI().getHost() = " + host.url().toURI().getHost());
					Log.d("test", "InteceptRequest end changing, result" + " new_url = " + newUrl.newBuilder().query(null).build().toString());
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				request = request.newBuilder()
						.url(newUrl)
						.build();
			}
		}

		return chain.proceed(request);
	}
}
