/*
 * Dagger factory that obtains IPoiService from PoiServiceModule with no other dependencies; every
 * get call goes back to the module method, and a null return fails with a NullPointerException.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.nav.IPoiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PoiServiceFactory implements Factory<IPoiService> {
  private final PoiServiceModule module;

  @Override
  public IPoiService get() {
    return provideIPoiService$livestream_i18nVigoRelease(module);
  }

  public PoiServiceFactory(PoiServiceModule module) {
    this.module = module;
  }

  public static PoiServiceFactory create(PoiServiceModule module) {
    return new PoiServiceFactory(module);
  }

  public static IPoiService provideIPoiService$livestream_i18nVigoRelease(
      PoiServiceModule module) {
    return Preconditions.checkNotNull(module.provideIPoiService$livestream_i18nVigoRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
