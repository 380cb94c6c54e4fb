/*
 * Supplies a UserGradeRegistrar to the injector. get() pulls an IWSMessageManager from its
 * provider and hands it to WsManagerModule.provideFlameCommonPopupMan, which builds the registrar
 * around that manager.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.flame.usergrade.websocket.UserGradeRegistrar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameCommonPopupManagerFactory implements Factory<UserGradeRegistrar> {
  private final Provider<IWSMessageManager> managerProvider;

  public FlameCommonPopupManagerFactory(Provider<IWSMessageManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public UserGradeRegistrar get() {
    return provideFlameCommonPopupMan(managerProvider.get());
  }

  public static FlameCommonPopupManagerFactory create(Provider<IWSMessageManager> managerProvider) {
    return new FlameCommonPopupManagerFactory(managerProvider);
  }

  public static UserGradeRegistrar provideFlameCommonPopupMan(IWSMessageManager manager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    // Nothing is cached here, so each call builds a new registrar.
    return Preconditions.checkNotNull(WsManagerModule.provideFlameCommonPopupMan(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
