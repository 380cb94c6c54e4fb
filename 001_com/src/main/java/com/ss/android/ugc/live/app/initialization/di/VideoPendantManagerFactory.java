/*
 * Supplies a PendantMessageListener. get() reads the IWSMessageManager from its provider and
 * passes it to WsManagerModule.provideVideoPendantManager, which builds a new listener around it.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.detail.videopendant.PendantMessageListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPendantManagerFactory implements Factory<PendantMessageListener> {
  private final Provider<IWSMessageManager> managerProvider;

  public VideoPendantManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public PendantMessageListener get() {
    return provideVideoPendantManager(managerProvider.get());
  }

  public static VideoPendantManagerFactory create(Provider<IWSMessageManager> managerProvider) {
    return new VideoPendantManagerFactory(managerProvider);
  }

  public static PendantMessageListener provideVideoPendantManager(IWSMessageManager manager) {
    // checkNotNull rejects a null from the module with a NullPointerException carrying this
    // message. Each call yields a new listener, so sharing depends on the injector's scoping.
    return Preconditions.checkNotNull(WsManagerModule.provideVideoPendantManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
