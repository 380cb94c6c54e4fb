/*
 * Produces IVcdCleanNotifyService for Dagger by forwarding to
 * _ImapiModule.provideIVcdCleanNotifyService on every get(). The result is never stored, and a
 * null one raises a NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.im.IVcdCleanNotifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _ImapiModule_ProvideIVcdCleanNotifyServiceFactory implements Factory<IVcdCleanNotifyService> {
  private final _ImapiModule module;

  @Override
  public IVcdCleanNotifyService get() {
    return provideIVcdCleanNotifyService(module);
  }

  /**
   * The module itself is not null-checked; passing null defers the failure to the first get(),
   * where calling the module throws.
   */
  public _ImapiModule_ProvideIVcdCleanNotifyServiceFactory(_ImapiModule module) {
    this.module = module;
  }

  public static _ImapiModule_ProvideIVcdCleanNotifyServiceFactory create(_ImapiModule module) {
    return new _ImapiModule_ProvideIVcdCleanNotifyServiceFactory(module);
  }

  public static IVcdCleanNotifyService provideIVcdCleanNotifyService(_ImapiModule module) {
    return Preconditions.checkNotNull(module.provideIVcdCleanNotifyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
