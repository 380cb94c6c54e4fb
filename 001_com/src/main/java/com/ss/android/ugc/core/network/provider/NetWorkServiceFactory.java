/*
 * Supplies the NetworkService returned by NetworkModule.provideNetWorkService, asking the module
 * again on every get() and throwing NullPointerException if it returns null.
 */
package com.ss.android.ugc.core.network.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetWorkServiceFactory implements Factory<NetworkService> {
  private final NetworkModule module;
  @Override
  public NetworkService get() {
    return provideNetWorkService(module);
  }
  public NetWorkServiceFactory(NetworkModule module) {
    this.module = module;
  }
  public static NetWorkServiceFactory create(NetworkModule module) {
    return new NetWorkServiceFactory(module);
  }

  /**
   * Takes no other inputs, so only the module decides whether calls share one instance.
   */
  public static NetworkService provideNetWorkService(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideNetWorkService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
