/*
 * Gives Dagger IFlutter instances by calling provideIFlutter on the held _FlutterapiModule, which
 * goes through Graph, and throwing a NullPointerException if null comes back.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.flutter.IFlutter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _FlutterapiModule_ProvideIFlutterFactory implements Factory<IFlutter> {
  private final _FlutterapiModule module;

  @Override
  public IFlutter get() {
    return provideIFlutter(module);
  }

  public _FlutterapiModule_ProvideIFlutterFactory(_FlutterapiModule module) {
    this.module = module;
  }

  public static _FlutterapiModule_ProvideIFlutterFactory create(_FlutterapiModule module) {
    return new _FlutterapiModule_ProvideIFlutterFactory(module);
  }

  /**
   * Shared by get() and outside callers; every request reaches the module, with no caching.
   */
  public static IFlutter provideIFlutter(_FlutterapiModule module) {
    return Preconditions.checkNotNull(module.provideIFlutter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
