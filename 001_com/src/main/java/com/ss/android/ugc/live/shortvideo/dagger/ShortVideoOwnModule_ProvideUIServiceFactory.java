/*
 * Exposes ShortVideoOwnModule.provideUIService() as a Factory<IUIService>, asking the module on
 * every get().
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideUIServiceFactory implements Factory<IUIService> {
  private final ShortVideoOwnModule module;

  /**
   * The module is stored unchecked; get() is the first point that dereferences it.
   */
  public ShortVideoOwnModule_ProvideUIServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IUIService get() {
    return provideUIService(module);
  }

  public static ShortVideoOwnModule_ProvideUIServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideUIServiceFactory(module);
  }

  /**
   * Null from the module is not passed on: checkNotNull throws a NullPointerException with this
   * message instead.
   */
  public static IUIService provideUIService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideUIService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
