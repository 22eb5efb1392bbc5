/*
 * An OkHttp interceptor that checks the device's active network on every call, then either throws
 * NoConnectivityException or passes the unchanged request down the chain.
 */
package tv.calsabex.amazontv.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import tv.calsabex.amazontv.model.NoConnectivityException;

/**
 * Fails a request with NoConnectivityException before it is sent when the device has no network.
 */
public class NetworkConnectionInterceptor implements Interceptor {

	private final Context context;

	public NetworkConnectionInterceptor(Context context) {
		this.context = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		if (!isConnected()) {
			throw new NoConnectivityException();
		}
		return chain.proceed(chain.request());
	}

	private boolean isConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected, and so does a network that
		// exists but is not connected.
		return netInfo != null && netInfo.isConnected();
	}
}
