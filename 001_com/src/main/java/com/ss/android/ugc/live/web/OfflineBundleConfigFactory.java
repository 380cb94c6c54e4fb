/*
 * Dagger factory for OfflineConfig that, unlike its sibling web factories, returns
 * GeckoOfflineConfig.getInstance() through WebModule rather than a new object. Repeated get()
 * calls yield whatever that accessor returns. create() hands out one static factory, and a null
 * result raises a NullPointerException.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.OfflineConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineBundleConfigFactory implements Factory<OfflineConfig> {
  private static final OfflineBundleConfigFactory INSTANCE = new OfflineBundleConfigFactory();

  public OfflineBundleConfigFactory() {
  }

  @Override public OfflineConfig get() {
    return provideIOfflineBundleConfig();
  }

  public static OfflineBundleConfigFactory create() {
    return INSTANCE;
  }

  public static OfflineConfig provideIOfflineBundleConfig() {
    return Preconditions.checkNotNull(WebModule.provideIOfflineBundleConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
