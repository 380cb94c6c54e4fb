/*
 * Exposes DetailActivityModule.provideCommentActionMocService as a Factory. Each get() returns the
 * AdAwareCommentMocRouter that the module builds over the two guest comment reporters, after a
 * null check.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentActionMocServiceFactory implements Factory<CommentMocService> {
  private final DetailActivityModule module;

  @Override
  public CommentMocService get() {
    return provideCommentActionMocService(module);
  }

  public CommentActionMocServiceFactory(DetailActivityModule module) {
    this.module = module;
  }

  public static CommentActionMocServiceFactory create(DetailActivityModule module) {
    return new CommentActionMocServiceFactory(module);
  }

  public static CommentMocService provideCommentActionMocService(DetailActivityModule module) {
    // A non-null result is required, and a null one throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCommentActionMocService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
