/*
 * Supplies BannerViewFactory through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider, throws NullPointerException on null, and builds a
 * new BannerViewFactoryImpl on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.banner.BannerViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerServiceFactory implements Factory<BannerViewFactory> {
  private static final BannerServiceFactory instance = new BannerServiceFactory();

  public static BannerServiceFactory create() {
    return instance;
  }

  @Override
  public BannerViewFactory get() {
    return provideIBannerService();
  }

  public static BannerViewFactory provideIBannerService() {
    return Preconditions.checkNotNull(AdServiceModule.provideIBannerService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
