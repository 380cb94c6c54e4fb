/*
 * Binds the websocket types so that one WSMessageManager, created from the Context, serves as both
 * IWSClientManager and IWSMessageManager. All three bindings are PerApplication, so within a
 * component the two interfaces resolve to that single instance.
 */
package com.ss.android.ugc.live.websocket.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.websocket.client.IWSClientManager;
import com.ss.android.websocket.client.WSMessageManager;

import dagger.Module;
import dagger.Provides;

/**
 * Includes the nested module, so installing WebSocketModule brings in its provides methods.
 */
@Module(includes = WebSocketModule.WebSocketProvidesModule.class)
public abstract class WebSocketModule {

  @Module
  public static class WebSocketProvidesModule {

    @PerApplication
    @Provides
    public IWSClientManager provideIWSClientManager(WSMessageManager clientManager) {
      return clientManager;
    }

    @PerApplication
    @Provides
    public IWSMessageManager provideIWSMessageManager(WSMessageManager clientManager) {
      return clientManager;
    }

    @PerApplication
    @Provides
    public WSMessageManager provideWSMessageManager(Context context) {
      return new WSMessageManager(context);
    }
  }
}
