/*
 * Supplies the PoiVideoDetailBlock members injector. get obtains it from blockProvider and routes
 * it through BlockModule.provideMomentDetailBlock, whose result is the injector-map entry under
 * the PoiVideoDetailBlock key.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoDetailBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentDetailBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  /**
   * Provider of the injector for PoiVideoDetailBlock. It is resolved inside get, not in the
   * constructor.
   */
  private final Provider<MembersInjector<PoiVideoDetailBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    return provideMomentDetailBlock(module, blockProvider.get());
  }

  public MomentDetailBlockFactory(BlockModule module,
      Provider<MembersInjector<PoiVideoDetailBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static MomentDetailBlockFactory create(BlockModule module,
      Provider<MembersInjector<PoiVideoDetailBlock>> blockProvider) {
    return new MomentDetailBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideMomentDetailBlock(BlockModule instance,
      MembersInjector<PoiVideoDetailBlock> block) {
    // provideMomentDetailBlock passes its input straight back, so a NullPointerException here
    // means the upstream provider returned null.
    return Preconditions.checkNotNull(instance.provideMomentDetailBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
