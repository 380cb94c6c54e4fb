/*
 * Supplies PoiVideoHeaderBlock's members injector as the value that
 * BlockModule.provideMomentTitleBlock binds under that block's key. The factory keeps the module
 * and a provider and combines them only when get is called.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.poi.videodetail.block.PoiVideoHeaderBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentTitleBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  private final Provider<MembersInjector<PoiVideoHeaderBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    // Each call performs a new provider lookup, and nothing is memoized in this class.
    return provideMomentTitleBlock(module, blockProvider.get());
  }

  public MomentTitleBlockFactory(BlockModule module,
      Provider<MembersInjector<PoiVideoHeaderBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static MomentTitleBlockFactory create(BlockModule module,
      Provider<MembersInjector<PoiVideoHeaderBlock>> blockProvider) {
    return new MomentTitleBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideMomentTitleBlock(BlockModule instance,
      MembersInjector<PoiVideoHeaderBlock> block) {
    // The module returns its argument as is, so this check catches only a null coming from
    // blockProvider.
    return Preconditions.checkNotNull(instance.provideMomentTitleBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
