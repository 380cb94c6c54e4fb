/*
 * Builds a NetworkDependImpl from NetworkModule on each get(). The Context and IPlugin are fetched
 * at once, while ILocation is handed over as a Lazy, so it is created only if the module's result
 * asks for it. The static provideNetDepend makes the module call and turns a null result into a
 * NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.network.NetworkDependImpl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetDependFactory implements Factory<NetworkDependImpl> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<IPlugin> pluginProvider;
  private final Provider<ILocation> locationProvider;
  /**
   * Nothing is cached here, and each call builds a fresh Lazy, so a location fetched through it is
   * memoised only for that one result.
   */
  @Override
  public NetworkDependImpl get() {
    return provideNetDepend(module, contextProvider.get(), pluginProvider.get(), DoubleCheck.lazy(locationProvider));
  }
  public static NetDependFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<IPlugin> pluginProvider, Provider<ILocation> locationProvider) {
    return new NetDependFactory(module,
    contextProvider, pluginProvider, locationProvider);
  }
  public NetDependFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<IPlugin> pluginProvider, Provider<ILocation> locationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pluginProvider = pluginProvider;
    this.locationProvider = locationProvider;
  }
  /**
   * Static so that callers who already hold the resolved arguments can skip the factory instance.
   */
  public static NetworkDependImpl provideNetDepend(NetworkModule module, Context context, IPlugin plugin,Lazy<ILocation> locationLazy) {
    return Preconditions.checkNotNull(module.provideNetDepend(context, plugin, locationLazy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
