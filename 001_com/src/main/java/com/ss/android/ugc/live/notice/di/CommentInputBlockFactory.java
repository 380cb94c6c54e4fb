/*
 * Provides a MembersInjector, declared with a raw type, by passing a
 * MembersInjector<CommentInputBlock> from its Provider to CommentModule.provideCommentInputBlock.
 * Unlike its neighbours, it draws on CommentModule rather than NotificationViewHolderModule. The
 * Provider is read at each get().
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.comment.CommentInputBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentInputBlockFactory implements Factory<MembersInjector> {
  private final CommentModule module;

  private final Provider<MembersInjector<CommentInputBlock>> provider;

  public CommentInputBlockFactory(CommentModule module,
      Provider<MembersInjector<CommentInputBlock>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideCommentInputBlock(module, provider.get());
  }

  public static CommentInputBlockFactory create(CommentModule module,
      Provider<MembersInjector<CommentInputBlock>> provider) {
    return new CommentInputBlockFactory(module, provider);
  }

  public static MembersInjector provideCommentInputBlock(CommentModule instance,
      MembersInjector<CommentInputBlock> injector) {
    // A null result from CommentModule triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommentInputBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
