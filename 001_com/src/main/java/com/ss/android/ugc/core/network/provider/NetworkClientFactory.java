/*
 * Produces the TTNet NetworkClient from NetworkModule out of the Application, an IPlugin wrapped
 * in a Lazy and a TTNetBootstrap such as TTNetInitializerFactory builds. The Application and
 * bootstrap are resolved on each get() before the module runs, while the plugin waits until the
 * module calls get() on it. A null result becomes a NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import android.app.Application;

import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.network.TTNetBootstrap;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<NetworkClient> {
  private final NetworkModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<IPlugin> pluginProvider;
  private final Provider<TTNetBootstrap> interceptorProvider;
  /**
   * Arguments are evaluated left to right, so applicationProvider is called before
   * interceptorProvider, and the fresh Lazy per call means the plugin is resolved at most once per
   * client built.
   */
  @Override
  public NetworkClient get() {
    return provideNetworkClient(module, applicationProvider.get(), DoubleCheck.lazy(pluginProvider), interceptorProvider.get());
  }
  public static NetworkClientFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<IPlugin> pluginProvider, Provider<TTNetBootstrap> interceptorProvider) {
    return new NetworkClientFactory(module,
    applicationProvider, pluginProvider, interceptorProvider);
  }
  public NetworkClientFactory(NetworkModule module,
      Provider<Application> applicationProvider, Provider<IPlugin> pluginProvider, Provider<TTNetBootstrap> interceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pluginProvider = pluginProvider;
    this.interceptorProvider = interceptorProvider;
  }
  public static NetworkClient provideNetworkClient(NetworkModule module, Application application, Lazy<IPlugin> pluginLazy,TTNetBootstrap bootstrap) {
    return Preconditions.checkNotNull(module.provideNetworkClient(application, pluginLazy,bootstrap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
