/*
 * Supplies a VideoPermanentWidgetListener. get() reads the IWSMessageManager from its provider and
 * passes it to WsManagerModule.provideVideoPermanentWidgetManager, which constructs the listener
 * with that manager.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.detail.videopermanentwidget.VideoPermanentWidgetListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPermanentWidgetManagerFactory implements Factory<VideoPermanentWidgetListener> {
  /**
   * The provider is read on each get() call rather than at construction, so the message manager is
   * resolved only when a listener is requested.
   */
  private final Provider<IWSMessageManager> managerProvider;

  public VideoPermanentWidgetManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public VideoPermanentWidgetListener get() {
    return provideVideoPermanentWidgetManager(managerProvider.get());
  }

  public static VideoPermanentWidgetManagerFactory create(
      Provider<IWSMessageManager> managerProvider) {
    return new VideoPermanentWidgetManagerFactory(managerProvider);
  }

  public static VideoPermanentWidgetListener provideVideoPermanentWidgetManager(
      IWSMessageManager manager) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(WsManagerModule.provideVideoPermanentWidgetManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
