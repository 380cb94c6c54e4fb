/*
 * Supplies WaterMarkHelper objects for injection by calling
 * ShortVideoOwnModule.provideWaterMarkHelper() whenever get() is invoked.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.watermark.WaterMarkHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideWaterMarkHelperFactory implements Factory<WaterMarkHelper> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideWaterMarkHelperFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public WaterMarkHelper get() {
    return provideWaterMarkHelper(module);
  }

  /**
   * Builds the factory around the module; nothing is requested from the module until get() runs.
   */
  public static ShortVideoOwnModule_ProvideWaterMarkHelperFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideWaterMarkHelperFactory(module);
  }

  /**
   * The helper is returned as the module made it, after a check that throws a NullPointerException
   * with the message below on null.
   */
  public static WaterMarkHelper provideWaterMarkHelper(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideWaterMarkHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
