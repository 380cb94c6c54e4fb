/*
 * Dagger factory for FlashRankAdapter. get() resolves the map from integer keys to
 * ViewHolderFactory providers and hands it to FlashModule.provideFlashRankAdapter, which builds
 * the adapter around it. checkNotNull rejects a null adapter with a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class FlashRankAdapterFactory implements Factory<FlashRankAdapter> {
  private final FlashModule module;

  /**
   * The map holds providers rather than factories, so each ViewHolderFactory is made only when the
   * adapter asks for its key.
   */
  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public FlashRankAdapterFactory(FlashModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public FlashRankAdapter get() {
    // The map is fetched from its provider on each call, so a new map and a new adapter can result
    // every time.
    return provideFlashRankAdapter(module, mapProvider.get());
  }

  public static FlashRankAdapterFactory create(FlashModule module,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new FlashRankAdapterFactory(module, mapProvider);
  }

  /**
   * Static path for callers that already have the holder factory map.
   */
  public static FlashRankAdapter provideFlashRankAdapter(FlashModule module,
      Map<Integer, Provider<ViewHolderFactory>> holderFactoryMap) {
    return Preconditions.checkNotNull(module.provideFlashRankAdapter(holderFactoryMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
