/*
 * Produces IHSLiveService for Dagger. create() binds a _LiveapiModule, and every get() goes
 * through the static helper to the module, which obtains the service through Graph.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.live.IHSLiveService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LiveapiModule_ProvideIHSLiveServiceFactory implements Factory<IHSLiveService> {
  private final _LiveapiModule module;

  @Override
  public IHSLiveService get() {
    return provideIHSLiveService(module);
  }

  public _LiveapiModule_ProvideIHSLiveServiceFactory(_LiveapiModule module) {
    this.module = module;
  }

  public static _LiveapiModule_ProvideIHSLiveServiceFactory create(_LiveapiModule module) {
    return new _LiveapiModule_ProvideIHSLiveServiceFactory(module);
  }

  public static IHSLiveService provideIHSLiveService(_LiveapiModule module) {
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIHSLiveService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
