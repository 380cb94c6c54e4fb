/*
 * Dagger factory for PoiDetailDataCenter that delegates to PoiModule.provideCache with the API
 * taken from its provider. This class keeps no instance, so each get() fetches the API again and
 * calls provideCache, which constructs a new PoiDetailDataCenter.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiModuleProvideCacheFactory implements Factory<PoiDetailDataCenter> {
  private final PoiModule module;

  private final Provider<MediaDetailApi> api;

  @Override
  public PoiDetailDataCenter get() {
    return provideCache(module, api.get());
  }

  public PoiModuleProvideCacheFactory(PoiModule module, Provider<MediaDetailApi> api) {
    this.module = module;
    this.api = api;
  }

  public static PoiModuleProvideCacheFactory create(PoiModule module,
      Provider<MediaDetailApi> api) {
    return new PoiModuleProvideCacheFactory(module, api);
  }

  /**
   * Throws a NullPointerException with the given message if the module returns null.
   */
  public static PoiDetailDataCenter provideCache(PoiModule module, MediaDetailApi api) {
    return Preconditions.checkNotNull(module.provideCache(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
