/*
 * A Dagger factory for IAntiCheatService. get() forwards to the static provideAntiCheatService,
 * which calls the module's provider each time and keeps no instance of its own.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IAntiCheatService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideAntiCheatServiceFactory implements Factory<IAntiCheatService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideAntiCheatServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IAntiCheatService get() {
    return provideAntiCheatService(module);
  }

  public static ShortVideoOwnModule_ProvideAntiCheatServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideAntiCheatServiceFactory(module);
  }

  /**
   * Callers can use this without creating a factory object. If the module returns null, it throws
   * NullPointerException with the given message instead of returning null.
   */
  public static IAntiCheatService provideAntiCheatService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideAntiCheatService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
