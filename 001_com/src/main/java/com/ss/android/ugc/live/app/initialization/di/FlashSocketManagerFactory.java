/*
 * Supplies a FlashPopupListener. get() takes the current IWSMessageManager from its provider and
 * passes it to WsManagerModule.provideFlashSocketMana, which wraps it in a new listener.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.flash.common.FlashPopupListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashSocketManagerFactory implements Factory<FlashPopupListener> {
  private final Provider<IWSMessageManager> managerProvider;

  public FlashSocketManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public FlashPopupListener get() {
    // The provider is read on every call, so a fresh listener is built each time unless the
    // injector scopes this binding.
    return provideFlashSocketMana(managerProvider.get());
  }

  public static FlashSocketManagerFactory create(Provider<IWSMessageManager> managerProvider) {
    return new FlashSocketManagerFactory(managerProvider);
  }

  public static FlashPopupListener provideFlashSocketMana(IWSMessageManager manager) {
    return Preconditions.checkNotNull(WsManagerModule.provideFlashSocketMana(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
