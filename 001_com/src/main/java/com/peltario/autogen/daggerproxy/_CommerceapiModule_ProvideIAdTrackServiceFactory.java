/*
 * Supplies IAdTrackService to Dagger by forwarding each request to
 * _CommerceapiModule.provideIAdTrackService and refusing a null answer with a
 * NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideIAdTrackServiceFactory implements Factory<IAdTrackService> {
  private final _CommerceapiModule module;

  @Override
  public IAdTrackService get() {
    return provideIAdTrackService(module);
  }

  /**
   * The module is not checked here; a null module only fails, with a NullPointerException, when
   * get() first calls into it.
   */
  public _CommerceapiModule_ProvideIAdTrackServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideIAdTrackServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideIAdTrackServiceFactory(module);
  }

  public static IAdTrackService provideIAdTrackService(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideIAdTrackService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
