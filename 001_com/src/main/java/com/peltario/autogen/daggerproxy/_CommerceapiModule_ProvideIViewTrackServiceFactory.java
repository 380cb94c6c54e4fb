/*
 * Hands ViewTrackService to Dagger by calling provideIViewTrackService on a held
 * _CommerceapiModule each time get() runs, turning a null result into a NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideIViewTrackServiceFactory implements Factory<ViewTrackService> {
  private final _CommerceapiModule module;

  @Override
  public ViewTrackService get() {
    return provideIViewTrackService(module);
  }

  public _CommerceapiModule_ProvideIViewTrackServiceFactory(_CommerceapiModule module) {
    this.module = module;
  }

  public static _CommerceapiModule_ProvideIViewTrackServiceFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideIViewTrackServiceFactory(module);
  }

  /**
   * The message string is attached to the NullPointerException thrown when the module yields null.
   */
  public static ViewTrackService provideIViewTrackService(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideIViewTrackService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
