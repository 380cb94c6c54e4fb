/*
 * Supplies an AppToastListener. get() reads an IWSMessageManager and an ActivityMonitor from their
 * providers and passes them to WsManagerModule.provideWsAppToastManager, which builds the listener
 * from both.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.detail.ws.AppToastListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WsAppToastManagerFactory implements Factory<AppToastListener> {
  private final Provider<IWSMessageManager> managerProvider;

  private final Provider<ActivityMonitor> monitorProvider;

  public WsAppToastManagerFactory(Provider<IWSMessageManager> managerProvider,
      Provider<ActivityMonitor> monitorProvider) {
    this.managerProvider = managerProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public AppToastListener get() {
    // The message manager is resolved before the activity monitor, following the argument order of
    // the static method.
    return provideWsAppToastManager(managerProvider.get(), monitorProvider.get());
  }

  public static WsAppToastManagerFactory create(Provider<IWSMessageManager> managerProvider,
      Provider<ActivityMonitor> monitorProvider) {
    return new WsAppToastManagerFactory(managerProvider, monitorProvider);
  }

  public static AppToastListener provideWsAppToastManager(IWSMessageManager manager,
      ActivityMonitor monitor) {
    // This method takes (manager, monitor), but the module calls the AppToastListener constructor
    // with (monitor, manager). Keep the two orders in step when changing either signature.
    return Preconditions.checkNotNull(WsManagerModule.provideWsAppToastManager(manager, monitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
