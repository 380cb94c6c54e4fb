/*
 * Hands AdOutService instances to Dagger by delegating to a _CommerceapiModule. get(), create()
 * and the static provideIAdOutService all lead to the module's own provideIAdOutService, whose
 * result is null-checked.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ad.AdOutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideIAdOutServiceFactory implements Factory<AdOutService> {
  private final _CommerceapiModule module;

  @Override
  public AdOutService get() {
    return provideIAdOutService(module);
  }

  public _CommerceapiModule_ProvideIAdOutServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideIAdOutServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideIAdOutServiceFactory(module);
  }

  public static AdOutService provideIAdOutService(_CommerceapiModule module) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(module.provideIAdOutService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
