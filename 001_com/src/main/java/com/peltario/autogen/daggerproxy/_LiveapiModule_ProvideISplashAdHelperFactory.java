/*
 * Supplies ISplashAdHelper by forwarding get() to _LiveapiModule.provideISplashAdHelper and
 * failing with a NullPointerException if that yields null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.live.ISplashAdHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LiveapiModule_ProvideISplashAdHelperFactory implements Factory<ISplashAdHelper> {
  /**
   * Held for the factory's life; no instance is kept, so each get() triggers a fresh module call
   * and a fresh Graph.as call.
   */
  private final _LiveapiModule module;

  @Override
  public ISplashAdHelper get() {
    return provideISplashAdHelper(module);
  }

  public _LiveapiModule_ProvideISplashAdHelperFactory(_LiveapiModule module) {
    this.module = module;
  }

  public static _LiveapiModule_ProvideISplashAdHelperFactory create(_LiveapiModule module) {
    return new _LiveapiModule_ProvideISplashAdHelperFactory(module);
  }

  public static ISplashAdHelper provideISplashAdHelper(_LiveapiModule module) {
    return Preconditions.checkNotNull(module.provideISplashAdHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
