/*
 * Dagger factory that supplies the CommentMocService from CommentModule.provideGuestService; get()
 * and the static provide method both call the module and turn a null result into a
 * NullPointerException with a fixed message.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentActionMocServiceFactory implements Factory<CommentMocService> {
  private final CommentModule module;

  public CommentActionMocServiceFactory(CommentModule module) {
    this.module = module;
  }

  @Override
  public CommentMocService get() {
    return provideCommentActionMocService(module);
  }

  public static CommentActionMocServiceFactory create(CommentModule module) {
    return new CommentActionMocServiceFactory(module);
  }

  /**
   * Nothing is cached here: each call invokes the module's provider method again, so any reuse of
   * one instance depends on the module.
   */
  public static CommentMocService provideCommentActionMocService(CommentModule instance) {
    return Preconditions.checkNotNull(instance.provideGuestService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
