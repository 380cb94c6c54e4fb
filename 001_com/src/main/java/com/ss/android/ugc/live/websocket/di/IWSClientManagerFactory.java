/*
 * Supplies IWSClientManager by first getting a WSMessageManager from the held provider and then
 * passing it to WebSocketProvidesModule.provideIWSClientManager. The module returns the
 * WSMessageManager itself, so the client manager is the same object as the message manager the
 * provider gives. A null result is rejected with NullPointerException.
 */
package com.ss.android.ugc.live.websocket.di;

import com.ss.android.websocket.client.IWSClientManager;
import com.ss.android.websocket.client.WSMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IWSClientManagerFactory implements Factory<IWSClientManager> {
  private final WebSocketModule.WebSocketProvidesModule module;
  /**
   * Queried on each get(), so sharing depends on this provider returning the same WSMessageManager
   * each time.
   */
  private final Provider<WSMessageManager> wsMessageManagerProvider;

  public IWSClientManagerFactory(WebSocketModule.WebSocketProvidesModule module,
      Provider<WSMessageManager> wsMessageManagerProvider) {
    this.module = module;
    this.wsMessageManagerProvider = wsMessageManagerProvider;
  }

  @Override
  public IWSClientManager get() {
    return provideIWSClientManager(module, wsMessageManagerProvider.get());
  }

  public static IWSClientManagerFactory create(WebSocketModule.WebSocketProvidesModule module,
      Provider<WSMessageManager> wsMessageManagerProvider) {
    return new IWSClientManagerFactory(module, wsMessageManagerProvider);
  }

  public static IWSClientManager provideIWSClientManager(WebSocketModule.WebSocketProvidesModule instance,
      WSMessageManager clientManager) {
    return Preconditions.checkNotNull(instance.provideIWSClientManager(clientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
