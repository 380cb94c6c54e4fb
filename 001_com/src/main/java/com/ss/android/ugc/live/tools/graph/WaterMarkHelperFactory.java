/*
 * Dagger factory that supplies a WaterMarkHelper from ShortVideoModule2. Both get and the static
 * provider delegate to the module's waterMarkHelper method.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.watermark.WaterMarkHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaterMarkHelperFactory implements Factory<WaterMarkHelper> {
  private final ShortVideoModule2 module;

  public WaterMarkHelperFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public WaterMarkHelper get() {
    // Calls the module on every get, so whether instances are shared is up to the module.
    return provideWaterMarkHelper(module);
  }

  public static WaterMarkHelperFactory create(ShortVideoModule2 module) {
    return new WaterMarkHelperFactory(module);
  }

  public static WaterMarkHelper provideWaterMarkHelper(ShortVideoModule2 instance) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching injection sites.
    return Preconditions.checkNotNull(instance.waterMarkHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
