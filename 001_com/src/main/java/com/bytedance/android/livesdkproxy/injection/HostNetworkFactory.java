/*
 * Supplies IHostNetwork. get() takes a ServiceProvider from its provider and passes it to
 * HostModule.provideLiveHostNetWork, which builds a HostNetworkImpl around it. The static helper
 * rejects a null result with NullPointerException.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostNetwork;
import com.ss.android.ugc.core.retrofit.ServiceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostNetworkFactory implements Factory<IHostNetwork> {
  private final Provider<ServiceProvider> networkProvider;

  public HostNetworkFactory(Provider<ServiceProvider> networkProvider) {
    this.networkProvider = networkProvider;
  }

  @Override
  public IHostNetwork get() {
    // The ServiceProvider is fetched again on every call, so this factory uses whatever that
    // provider returns at the time.
    return provideLiveHostNetWork(networkProvider.get());
  }

  public static HostNetworkFactory create(Provider<ServiceProvider> networkProvider) {
    return new HostNetworkFactory(networkProvider);
  }

  public static IHostNetwork provideLiveHostNetWork(ServiceProvider serviceProvider) {
    return Preconditions.checkNotNull(HostModule.provideLiveHostNetWork(serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
