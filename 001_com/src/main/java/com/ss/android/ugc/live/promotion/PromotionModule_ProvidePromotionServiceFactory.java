/*
 * Dagger factory that builds the RoomEntryConfig by calling
 * PromotionModule.providePromotionService on the module it holds. The instance get and the static
 * providePromotionService follow the same path. A null from the module raises a
 * NullPointerException with the message shown, so callers never receive null.
 */
package com.ss.android.ugc.live.promotion;

import com.ss.android.ugc.core.t.RoomEntryConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotionModule_ProvidePromotionServiceFactory implements Factory<RoomEntryConfig> {
  private final PromotionModule module;

  public PromotionModule_ProvidePromotionServiceFactory(PromotionModule module) {
    this.module = module;
  }

  @Override
  public RoomEntryConfig get() {
    return providePromotionService(module);
  }

  public static PromotionModule_ProvidePromotionServiceFactory create(PromotionModule module) {
    return new PromotionModule_ProvidePromotionServiceFactory(module);
  }

  public static RoomEntryConfig providePromotionService(PromotionModule instance) {
    return Preconditions.checkNotNull(instance.providePromotionService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
