/*
 * Produces ILocationService values for injection by calling
 * ShortVideoOwnModule.provideLocationService() each time get() runs.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideLocationServiceFactory implements Factory<ILocationService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideLocationServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  /**
   * Holds no state beyond the module, so repeated calls repeat the module call.
   */
  @Override
  public ILocationService get() {
    return provideLocationService(module);
  }

  public static ShortVideoOwnModule_ProvideLocationServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideLocationServiceFactory(module);
  }

  /**
   * Usable directly with a module instance, skipping the factory; the module must not return null,
   * or checkNotNull throws a NullPointerException with the message shown.
   */
  public static ILocationService provideLocationService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideLocationService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
