/*
 * Provides the CommentListBlock members injector. The constructor and create only store the module
 * and the provider. All work happens in get, which resolves blockProvider and routes the injector
 * through BlockModule.provideCommentListBlock.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.comment.CommentListBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  private final Provider<MembersInjector<CommentListBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    // The provider lookup runs on each call, so two calls may return distinct injectors if the
    // provider itself is unscoped.
    return provideCommentListBlock(module, blockProvider.get());
  }

  public CommentListBlockFactory(BlockModule module,
      Provider<MembersInjector<CommentListBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static CommentListBlockFactory create(BlockModule module,
      Provider<MembersInjector<CommentListBlock>> blockProvider) {
    return new CommentListBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideCommentListBlock(BlockModule instance,
      MembersInjector<CommentListBlock> block) {
    // provideCommentListBlock is a pass-through, so a null injector from the provider surfaces
    // here as NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideCommentListBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
