/*
 * Provides the members injector for VideoDetailCommentBlock. get resolves blockProvider and passes
 * the result to BlockModule.provideMomentDetailDataBlock, which binds it under the
 * VideoDetailCommentBlock key in the injector map.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.poi.videodetail.block.VideoDetailCommentBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentDetailDataBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  private final Provider<MembersInjector<VideoDetailCommentBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    // The lookup happens per call, so two get calls may return distinct injectors if the provider
    // is unscoped.
    return provideMomentDetailDataBlock(module, blockProvider.get());
  }

  public MomentDetailDataBlockFactory(BlockModule module,
      Provider<MembersInjector<VideoDetailCommentBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static MomentDetailDataBlockFactory create(BlockModule module,
      Provider<MembersInjector<VideoDetailCommentBlock>> blockProvider) {
    return new MomentDetailDataBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideMomentDetailDataBlock(BlockModule instance,
      MembersInjector<VideoDetailCommentBlock> block) {
    // The module method is an identity pass-through. A null argument therefore surfaces as
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMomentDetailDataBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
