/*
 * Supplies the CommentInputBlock members injector through BlockModule. Each get call pulls an
 * injector from blockProvider and passes it to the static provide method, which delegates to
 * BlockModule.provideCommentInputBlock and returns that value as the map entry for the
 * CommentInputBlock key.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.poi.videodetail.di.PoiVideoDetailModule.BlockModule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentInputBlockFactory implements Factory<MembersInjector> {
  private final BlockModule module;

  private final Provider<MembersInjector<CommentInputBlock>> blockProvider;

  @Override
  public MembersInjector get() {
    // Nothing is cached in this class, so every get call asks blockProvider again.
    return provideCommentInputBlock(module, blockProvider.get());
  }

  public CommentInputBlockFactory(BlockModule module,
      Provider<MembersInjector<CommentInputBlock>> blockProvider) {
    this.module = module;
    this.blockProvider = blockProvider;
  }

  public static CommentInputBlockFactory create(BlockModule module,
      Provider<MembersInjector<CommentInputBlock>> blockProvider) {
    return new CommentInputBlockFactory(module, blockProvider);
  }

  public static MembersInjector provideCommentInputBlock(BlockModule instance,
      MembersInjector<CommentInputBlock> block) {
    // The module returns its argument unchanged, so this check fails only when blockProvider
    // yielded null. It then throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommentInputBlock(block), "Cannot return null from a non-@Nullable @Provides method");
  }
}
