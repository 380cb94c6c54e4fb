/*
 * Exposes ShortVideoOwnModule.provideDownService() to Dagger as a Factory<IDownService>. It holds
 * only the module and calls it on every get().
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IDownService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideDownServiceFactory implements Factory<IDownService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideDownServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IDownService get() {
    return provideDownService(module);
  }

  public static ShortVideoOwnModule_ProvideDownServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideDownServiceFactory(module);
  }

  public static IDownService provideDownService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideDownService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
