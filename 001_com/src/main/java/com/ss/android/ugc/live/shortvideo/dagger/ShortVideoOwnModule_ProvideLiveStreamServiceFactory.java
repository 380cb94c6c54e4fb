/*
 * Exposes ShortVideoOwnModule.provideLiveStreamService() as a Factory of ILiveStreamService: get()
 * forwards to the static method, which calls the module and checks the result.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideLiveStreamServiceFactory implements Factory<ILiveStreamService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideLiveStreamServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public ILiveStreamService get() {
    return provideLiveStreamService(module);
  }

  /**
   * Equivalent to the public constructor, building the factory from the module alone.
   */
  public static ShortVideoOwnModule_ProvideLiveStreamServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideLiveStreamServiceFactory(module);
  }

  /**
   * Nothing is cached here, so whether callers share one service depends on the module; a null
   * result fails fast with a NullPointerException.
   */
  public static ILiveStreamService provideLiveStreamService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveStreamService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
