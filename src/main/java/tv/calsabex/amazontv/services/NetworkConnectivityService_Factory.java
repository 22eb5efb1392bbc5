/*
 * Dagger factory for NetworkConnectivityService: get pulls a Context from the provider and builds
 * a new service on every call, with no caching.
 */
package tv.calsabex.amazontv.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectivityService_Factory implements Factory<NetworkConnectivityService> {
  private final Provider<Context> contextProvider;

  public NetworkConnectivityService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivityService get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkConnectivityService_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectivityService_Factory(contextProvider);
  }

  /**
   * Direct construction path that skips the provider, for callers that already hold a Context.
   */
  public static NetworkConnectivityService newInstance(Context context) {
    return new NetworkConnectivityService(context);
  }
}
