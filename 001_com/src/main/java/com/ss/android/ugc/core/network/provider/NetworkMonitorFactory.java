/*
 * Dagger factory for INetworkMonitor. Each get() resolves a Context and passes it to
 * NetworkModule.networkMonitor, and Preconditions turns a null return into a NullPointerException.
 * No instance is held here, so every get() builds through the module again.
 */
package com.ss.android.ugc.core.network.provider;

import android.content.Context;

import com.ss.android.ugc.core.depend.network.INetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<INetworkMonitor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  @Override
  public INetworkMonitor get() {
    return networkMonitor(module, contextProvider.get());
  }

  public NetworkMonitorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkMonitorFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkMonitorFactory(module, contextProvider);
  }

  public static INetworkMonitor networkMonitor(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.networkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
