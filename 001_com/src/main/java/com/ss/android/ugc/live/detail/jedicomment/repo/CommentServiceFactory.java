/*
 * Supplies a freshly constructed SingleCommentCache on each get() call; create() always returns
 * the one stateless INSTANCE, so the factory keeps no per-use state.
 */
package com.ss.android.ugc.live.detail.jedicomment.repo;

import dagger.internal.Factory;

public final class CommentServiceFactory implements Factory<SingleCommentCache> {
  private static final CommentServiceFactory INSTANCE = new CommentServiceFactory();

  public static CommentServiceFactory create() {
    return INSTANCE;
  }

    @Override
  public SingleCommentCache get() {
    return newInstance();
  }

  public static SingleCommentCache newInstance() {
    return new SingleCommentCache();
  }
}
