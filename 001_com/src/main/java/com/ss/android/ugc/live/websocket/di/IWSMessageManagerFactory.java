/*
 * Supplies IWSMessageManager by fetching a WSMessageManager from the held provider and handing it
 * to WebSocketProvidesModule.provideIWSMessageManager, which returns that same object typed as the
 * interface. The null check throws NullPointerException with the given message if the module
 * returns null.
 */
package com.ss.android.ugc.live.websocket.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.websocket.client.WSMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IWSMessageManagerFactory implements Factory<IWSMessageManager> {
  private final WebSocketModule.WebSocketProvidesModule module;
  private final Provider<WSMessageManager> wsMessageManagerProvider;

  public IWSMessageManagerFactory(WebSocketModule.WebSocketProvidesModule module,
      Provider<WSMessageManager> wsMessageManagerProvider) {
    this.module = module;
    this.wsMessageManagerProvider = wsMessageManagerProvider;
  }

  @Override
  public IWSMessageManager get() {
    return provideIWSMessageManager(module, wsMessageManagerProvider.get());
  }

  public static IWSMessageManagerFactory create(WebSocketModule.WebSocketProvidesModule module,
      Provider<WSMessageManager> wsMessageManagerProvider) {
    return new IWSMessageManagerFactory(module, wsMessageManagerProvider);
  }

  /**
   * Mirrors IWSClientManagerFactory: given the same WSMessageManager, both return that one object,
   * so the message and client views share state.
   */
  public static IWSMessageManager provideIWSMessageManager(WebSocketModule.WebSocketProvidesModule instance,
      WSMessageManager clientManager) {
    return Preconditions.checkNotNull(instance.provideIWSMessageManager(clientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
