/*
 * Supplies a RoomStartManager. get() resolves an IWSMessageManager, an IUserCenter and a Context,
 * then calls provideRoomStartManager on a held WsManagerModule instance, which builds the manager
 * from all three.
 */
package com.ss.android.ugc.live.app.initialization.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.living.RoomStartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomStartManagerFactory implements Factory<RoomStartManager> {
  /**
   * Unlike the other factories here, this one needs a module object, because
   * WsManagerModule.provideRoomStartManager is an instance method rather than a static one.
   */
  private final WsManagerModule module;

  private final Provider<IWSMessageManager> managerProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<Context> contextProvider;

  public RoomStartManagerFactory(WsManagerModule module,
      Provider<IWSMessageManager> managerProvider, Provider<IUserCenter> userCenterProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.userCenterProvider = userCenterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomStartManager get() {
    // Providers are read left to right (message manager, user center, then context), matching the
    // module method's parameters.
    return provideRoomStartManager(module, managerProvider.get(), userCenterProvider.get(), contextProvider.get());
  }

  public static RoomStartManagerFactory create(WsManagerModule module,
      Provider<IWSMessageManager> managerProvider, Provider<IUserCenter> userCenterProvider,
      Provider<Context> contextProvider) {
    return new RoomStartManagerFactory(module, managerProvider, userCenterProvider, contextProvider);
  }

  public static RoomStartManager provideRoomStartManager(WsManagerModule instance,
      IWSMessageManager manager, IUserCenter userCenter, Context context) {
    // A null instance makes this call throw before checkNotNull runs. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRoomStartManager(manager, userCenter, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
