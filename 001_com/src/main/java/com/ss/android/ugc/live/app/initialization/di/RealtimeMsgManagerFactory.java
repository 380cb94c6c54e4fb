/*
 * Supplies a RealtimeMsgListener. get() takes the IWSMessageManager from its provider and hands it
 * to WsManagerModule.provideRealtimeMsgManager, which constructs the listener with it.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeMsgListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealtimeMsgManagerFactory implements Factory<RealtimeMsgListener> {
  private final Provider<IWSMessageManager> managerProvider;

  public RealtimeMsgManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public RealtimeMsgListener get() {
    // Every get() call produces a new listener. Sharing one instance per application relies on the
    // injector applying the @PerApplication scope declared on the module method.
    return provideRealtimeMsgManager(managerProvider.get());
  }

  public static RealtimeMsgManagerFactory create(Provider<IWSMessageManager> managerProvider) {
    return new RealtimeMsgManagerFactory(managerProvider);
  }

  public static RealtimeMsgListener provideRealtimeMsgManager(IWSMessageManager manager) {
    return Preconditions.checkNotNull(WsManagerModule.provideRealtimeMsgManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
