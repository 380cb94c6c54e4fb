/*
 * Dagger factory for IMiniApp: get() passes the stored module to the static provideMiniApp, which
 * calls the module's provider and throws NullPointerException with the given message if the result
 * is null. Building the factory itself creates no mini-app.
 */
package com.ss.android.ugc.live.miniapp;

import com.ss.android.ugc.core.depend.miniapp.IMiniApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMiniAppFactory implements Factory<IMiniApp> {
  private final MiniAppModule module;

  public ProvideMiniAppFactory(MiniAppModule module) {
    this.module = module;
  }

  @Override
  public IMiniApp get() {
    return provideMiniApp(module);
  }

  public static ProvideMiniAppFactory create(MiniAppModule module) {
    return new ProvideMiniAppFactory(module);
  }

  public static IMiniApp provideMiniApp(MiniAppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMiniApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
