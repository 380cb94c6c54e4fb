/*
 * Wraps the module's provideDeviceService() as a Factory<IDeviceService>. get() and the static
 * method follow one path, which null-checks the result.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IDeviceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideDeviceServiceFactory implements Factory<IDeviceService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideDeviceServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IDeviceService get() {
    return provideDeviceService(module);
  }

  public static ShortVideoOwnModule_ProvideDeviceServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideDeviceServiceFactory(module);
  }

  public static IDeviceService provideDeviceService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
