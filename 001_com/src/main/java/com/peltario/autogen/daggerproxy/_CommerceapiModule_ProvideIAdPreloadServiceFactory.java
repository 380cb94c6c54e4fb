/*
 * Produces AdPreloadService values for Dagger. create() wraps a _CommerceapiModule in a factory,
 * and each get() goes through the static provider, which calls the module and rejects a null
 * result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ad.AdPreloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideIAdPreloadServiceFactory implements Factory<AdPreloadService> {
  /**
   * Set once by the constructor; the factory caches nothing, so every get() asks the module
   * afresh.
   */
  private final _CommerceapiModule module;

  @Override
  public AdPreloadService get() {
    return provideIAdPreloadService(module);
  }

  public _CommerceapiModule_ProvideIAdPreloadServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideIAdPreloadServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideIAdPreloadServiceFactory(module);
  }

  public static AdPreloadService provideIAdPreloadService(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideIAdPreloadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
