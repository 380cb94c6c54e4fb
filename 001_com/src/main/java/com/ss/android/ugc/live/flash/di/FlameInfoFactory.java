/*
 * Dagger factory for the FlashRankingRenderer built by FlashModule.provideFlameInfo. Both entry
 * points route through the static method, where checkNotNull rejects a null with a
 * NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameInfoFactory implements Factory<FlashRankingRenderer> {
  private final FlashModule module;

  public FlameInfoFactory(FlashModule module) {
    this.module = module;
  }

  @Override
  public FlashRankingRenderer get() {
    // Caches nothing, so each call gets whatever the module returns at that moment.
    return provideFlameInfo(module);
  }

  public static FlameInfoFactory create(FlashModule module) {
    return new FlameInfoFactory(module);
  }

  public static FlashRankingRenderer provideFlameInfo(FlashModule module) {
    return Preconditions.checkNotNull(module.provideFlameInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
