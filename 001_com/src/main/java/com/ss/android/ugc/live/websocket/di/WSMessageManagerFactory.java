/*
 * Creates the WSMessageManager that backs both websocket interfaces. get() pulls a Context from
 * the held provider and passes it to WebSocketProvidesModule.provideWSMessageManager, which
 * constructs a new manager around it. Null results are rejected with NullPointerException.
 */
package com.ss.android.ugc.live.websocket.di;

import android.content.Context;

import com.ss.android.websocket.client.WSMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSMessageManagerFactory implements Factory<WSMessageManager> {
  private final WebSocketModule.WebSocketProvidesModule module;
  private final Provider<Context> contextProvider;

  public WSMessageManagerFactory(WebSocketModule.WebSocketProvidesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WSMessageManager get() {
    return provideWSMessageManager(module, contextProvider.get());
  }

  public static WSMessageManagerFactory create(WebSocketModule.WebSocketProvidesModule module,
      Provider<Context> contextProvider) {
    return new WSMessageManagerFactory(module, contextProvider);
  }

  /**
   * Every call constructs a new WSMessageManager; a single shared instance comes only from the
   * PerApplication scope on the module binding.
   */
  public static WSMessageManager provideWSMessageManager(WebSocketModule.WebSocketProvidesModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideWSMessageManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
