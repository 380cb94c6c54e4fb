/*
 * Provides ICommercialService values by delegating to a _CommerceapiModule. create() or the
 * constructor binds the module, and get() goes through the static helper that null-checks the
 * module's result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.commodity.ICommercialService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideICommercialServiceFactory implements Factory<ICommercialService> {
  private final _CommerceapiModule module;

  @Override
  public ICommercialService get() {
    // Forwards to the static helper rather than repeating the call, so both paths share one null
    // check.
    return provideICommercialService(module);
  }

  public _CommerceapiModule_ProvideICommercialServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideICommercialServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideICommercialServiceFactory(module);
  }

  public static ICommercialService provideICommercialService(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideICommercialService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
