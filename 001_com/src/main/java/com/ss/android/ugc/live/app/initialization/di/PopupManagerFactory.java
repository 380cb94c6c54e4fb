/*
 * Supplies a PopupMessageListener. get() pulls the IWSMessageManager from its provider and passes
 * it to WsManagerModule.providePopupManager, which builds a new listener around it.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.popup.PopupMessageListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupManagerFactory implements Factory<PopupMessageListener> {
  private final Provider<IWSMessageManager> managerProvider;

  public PopupManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public PopupMessageListener get() {
    return providePopupManager(managerProvider.get());
  }

  public static PopupManagerFactory create(Provider<IWSMessageManager> managerProvider) {
    return new PopupManagerFactory(managerProvider);
  }

  public static PopupMessageListener providePopupManager(IWSMessageManager manager) {
    // The module's result must not be null; otherwise checkNotNull throws a NullPointerException
    // with the given message. Nothing is cached at this level.
    return Preconditions.checkNotNull(WsManagerModule.providePopupManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
