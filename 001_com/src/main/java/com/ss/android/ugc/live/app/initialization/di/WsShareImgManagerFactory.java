/*
 * Supplies a ShareImgMessageListener. get() pulls the IWSMessageManager from its provider and
 * hands it to WsManagerModule.provideWsShareImgManager, which builds a new listener with it.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.main.e.ShareImgMessageListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WsShareImgManagerFactory implements Factory<ShareImgMessageListener> {
  private final Provider<IWSMessageManager> managerProvider;

  public WsShareImgManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ShareImgMessageListener get() {
    return provideWsShareImgManager(managerProvider.get());
  }

  public static WsShareImgManagerFactory create(Provider<IWSMessageManager> managerProvider) {
    return new WsShareImgManagerFactory(managerProvider);
  }

  public static ShareImgMessageListener provideWsShareImgManager(IWSMessageManager manager) {
    // Like its sibling factories, it rejects a null module result with a NullPointerException and
    // does no caching, leaving per-application sharing to the injector's scope.
    return Preconditions.checkNotNull(WsManagerModule.provideWsShareImgManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
