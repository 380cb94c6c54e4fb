/*
 * Hands the PoiVideoLikeBlock members injector to BlockModule.provideMomentBottomBlock, which
 * returns it as the map entry for the PoiVideoLikeBlock key. Each get call fetches the injector
 * from blockProvider.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoLikeBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentBottomBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  private final Provider<MembersInjector<PoiVideoLikeBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    // The injector is taken from the provider each time rather than stored in a field.
    return provideMomentBottomBlock(module, blockProvider.get());
  }

  public MomentBottomBlockFactory(BlockModule module,
      Provider<MembersInjector<PoiVideoLikeBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static MomentBottomBlockFactory create(BlockModule module,
      Provider<MembersInjector<PoiVideoLikeBlock>> blockProvider) {
    return new MomentBottomBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideMomentBottomBlock(BlockModule instance,
      MembersInjector<PoiVideoLikeBlock> block) {
    // The module returns its argument unchanged, so this check fails only if blockProvider itself
    // yielded null.
    return Preconditions.checkNotNull(instance.provideMomentBottomBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
