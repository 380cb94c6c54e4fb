/*
 * Routes the PoiFloatVideoBlock members injector from blockProvider through
 * BlockModule.provideMomentFloatWindowBlock, which supplies the map entry under the
 * PoiFloatVideoBlock key. create and the constructor only store the module and the provider, and
 * all work happens in get.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiFloatVideoBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentFloatWindowBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  private final Provider<MembersInjector<PoiFloatVideoBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    // Both steps run on every call: first the provider lookup, then the static provide method.
    return provideMomentFloatWindowBlock(module, blockProvider.get());
  }

  public MomentFloatWindowBlockFactory(BlockModule module,
      Provider<MembersInjector<PoiFloatVideoBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static MomentFloatWindowBlockFactory create(BlockModule module,
      Provider<MembersInjector<PoiFloatVideoBlock>> blockProvider) {
    return new MomentFloatWindowBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideMomentFloatWindowBlock(BlockModule instance,
      MembersInjector<PoiFloatVideoBlock> block) {
    // Fails fast with NullPointerException when the pass-through yields null, which can only
    // happen when blockProvider returned null.
    return Preconditions.checkNotNull(instance.provideMomentFloatWindowBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
