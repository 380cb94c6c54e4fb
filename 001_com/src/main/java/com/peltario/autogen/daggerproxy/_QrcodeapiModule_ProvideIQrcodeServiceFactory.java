/*
 * Dagger Factory for IQrcodeService; each get() calls provideIQrcodeService on the
 * _QrcodeapiModule given to create() or the constructor.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.qrcode.IQrcodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _QrcodeapiModule_ProvideIQrcodeServiceFactory implements Factory<IQrcodeService> {
  private final _QrcodeapiModule module;

  @Override
  public IQrcodeService get() {
    return provideIQrcodeService(module);
  }

  public _QrcodeapiModule_ProvideIQrcodeServiceFactory(_QrcodeapiModule module) {
    this.module = module;
  }

  public static _QrcodeapiModule_ProvideIQrcodeServiceFactory create(_QrcodeapiModule module) {
    return new _QrcodeapiModule_ProvideIQrcodeServiceFactory(module);
  }

  public static IQrcodeService provideIQrcodeService(_QrcodeapiModule instance) {
    // The module's result is returned unchanged unless it is null, in which case
    // Preconditions.checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIQrcodeService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
