/*
 * Supplies ICommerceService to Dagger. Each get() calls the static provideICommerceService, which
 * asks the held _CommerceapiModule and throws a NullPointerException with the message below if it
 * answers null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ICommerceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideICommerceServiceFactory implements Factory<ICommerceService> {
  /**
   * Final and set once; no instance is remembered, so repeated get() calls give whatever the
   * module returns each time.
   */
  private final _CommerceapiModule module;

  @Override
  public ICommerceService get() {
    return provideICommerceService(module);
  }

  public _CommerceapiModule_ProvideICommerceServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideICommerceServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideICommerceServiceFactory(module);
  }

  public static ICommerceService provideICommerceService(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideICommerceService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
