/*
 * Supplies IHSHostConfig to Dagger by calling provideIHSHostConfig on the held _LiveapiModule each
 * time get() runs and converting a null result into a NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LiveapiModule_ProvideIHSHostConfigFactory implements Factory<IHSHostConfig> {
  private final _LiveapiModule module;

  @Override
  public IHSHostConfig get() {
    return provideIHSHostConfig(module);
  }

  public _LiveapiModule_ProvideIHSHostConfigFactory(_LiveapiModule module) {
    this.module = module;
  }

  /**
   * Static alternative to the constructor; it does no checks and simply binds the given module.
   */
  public static _LiveapiModule_ProvideIHSHostConfigFactory create(_LiveapiModule module) {
    return new _LiveapiModule_ProvideIHSHostConfigFactory(module);
  }

  public static IHSHostConfig provideIHSHostConfig(_LiveapiModule module) {
    return Preconditions.checkNotNull(module.provideIHSHostConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
