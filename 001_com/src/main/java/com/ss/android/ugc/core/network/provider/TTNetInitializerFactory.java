/*
 * Builds the TTNetBootstrap from NetworkModule and gives it the NetworkDependImpl only as a Lazy.
 * That dependency, with its Context, IPlugin and location inputs, is therefore created when the
 * bootstrap first asks for it rather than up front. A null result throws NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.ugc.core.network.NetworkDependImpl;
import com.ss.android.ugc.core.network.TTNetBootstrap;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TTNetInitializerFactory implements Factory<TTNetBootstrap> {
  private final NetworkModule module;
  private final Provider<NetworkDependImpl> netDependProvider;
  /**
   * A new Lazy is made per call, so each bootstrap built resolves netDependProvider at most once.
   */
  @Override
  public TTNetBootstrap get() {
    return provideTTNetInitializer(module, DoubleCheck.lazy(netDependProvider));
  }
  public TTNetInitializerFactory(NetworkModule module,
      Provider<NetworkDependImpl> netDependProvider) {
    this.module = module;
    this.netDependProvider = netDependProvider;
  }
  public static TTNetInitializerFactory create(NetworkModule module,
      Provider<NetworkDependImpl> netDependProvider) {
    return new TTNetInitializerFactory(module,
    netDependProvider);
  }
  public static TTNetBootstrap provideTTNetInitializer(NetworkModule module, Lazy<NetworkDependImpl> netDependLazy) {
    return Preconditions.checkNotNull(module.provideTTNetInitializer(netDependLazy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
