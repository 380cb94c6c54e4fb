/*
 * Wraps ShortVideoOwnModule.providePluginService() so IPluginService can be obtained lazily:
 * nothing is asked of the module until get() is called.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvidePluginServiceFactory implements Factory<IPluginService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvidePluginServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IPluginService get() {
    return providePluginService(module);
  }

  public static ShortVideoOwnModule_ProvidePluginServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvidePluginServiceFactory(module);
  }

  /**
   * The null check turns a null module result into a NullPointerException with this message rather
   * than handing null to the dependant.
   */
  public static IPluginService providePluginService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.providePluginService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
