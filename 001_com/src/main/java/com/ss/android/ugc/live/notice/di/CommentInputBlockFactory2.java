/*
 * Supplies a raw MembersInjector for CommentInputBlock by passing the injector from its provider
 * through CommentModule2.provideCommentInputBlock. The value type is raw MembersInjector, matching
 * the module method that adds it to a map keyed by BlockKey.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.comment.CommentInputBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentInputBlockFactory2 implements Factory<MembersInjector> {
  private final CommentModule2 module;

  private final Provider<MembersInjector<CommentInputBlock>> injectorProvider;

  public CommentInputBlockFactory2(CommentModule2 module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideCommentInputBlock(module, injectorProvider.get());
  }

  public static CommentInputBlockFactory2 create(CommentModule2 module,
      Provider<MembersInjector<CommentInputBlock>> injectorProvider) {
    return new CommentInputBlockFactory2(module, injectorProvider);
  }

  /**
   * Throws NullPointerException with the message on a null result; CommentModule2 returns its
   * argument as it is, so this fails only when the provider itself gave null.
   */
  public static MembersInjector provideCommentInputBlock(CommentModule2 instance,
      MembersInjector<CommentInputBlock> injector) {
    return Preconditions.checkNotNull(instance.provideCommentInputBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
