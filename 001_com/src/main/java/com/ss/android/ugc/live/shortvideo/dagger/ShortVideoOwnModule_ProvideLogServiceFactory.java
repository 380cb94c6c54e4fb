/*
 * Bridges ShortVideoOwnModule.provideLogService() into a Factory<ILogService>, invoking the module
 * on every get() and enforcing a non-null result.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideLogServiceFactory implements Factory<ILogService> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideLogServiceFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public ILogService get() {
    return provideLogService(module);
  }

  public static ShortVideoOwnModule_ProvideLogServiceFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideLogServiceFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module yields null, so a missing log
   * service surfaces at injection time.
   */
  public static ILogService provideLogService(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideLogService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
