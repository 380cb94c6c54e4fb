/*
 * Supplies the SplashService binding from SplashModule for Dagger. get delegates to the static
 * provide method, which calls the module on every invocation and throws a NullPointerException
 * with a fixed message if the module returns null.
 */
package com.ss.android.ugc.live.splash;

import com.ss.android.ugc.core.splash.SplashService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashEventManagerFactory implements Factory<SplashService> {
  private final SplashModule module;

  public SplashEventManagerFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashService get() {
    return provideSplashEventManager(module);
  }

  public static SplashEventManagerFactory create(SplashModule module) {
    return new SplashEventManagerFactory(module);
  }

  public static SplashService provideSplashEventManager(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideSplashEventManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
