/*
 * Supplies the NetworkClient2 returned by NetworkModule.provideNetworkClientService, which needs
 * no inputs. Every get() calls the module again, and a null result fails with
 * NullPointerException.
 */
package com.ss.android.ugc.core.network.provider;

import com.ss.android.ugc.core.network.client.NetworkClient2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientServiceFactory implements Factory<NetworkClient2> {
  private final NetworkModule module;
  @Override
  public NetworkClient2 get() {
    return provideNetworkClientService(module);
  }
  public NetworkClientServiceFactory(NetworkModule module) {
    this.module = module;
  }
  public static NetworkClientServiceFactory create(NetworkModule module) {
    return new NetworkClientServiceFactory(module);
  }
  /**
   * Whether calls share one NetworkClient2 depends only on the module, since nothing is stored
   * here.
   */
  public static NetworkClient2 provideNetworkClientService(NetworkModule module) {
    return Preconditions.checkNotNull(module.provideNetworkClientService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
