/*
 * Supplies a freshly constructed CommentCache on each get() call, through one stateless shared
 * factory instance that create() always returns.
 */
package com.ss.android.ugc.live.detail.jedicomment.repo;

import dagger.internal.Factory;

public final class CommentRepositoryFactory implements Factory<CommentCache> {
  private static final CommentRepositoryFactory INSTANCE = new CommentRepositoryFactory();

  public static CommentRepositoryFactory create() {
    return INSTANCE;
  }

    @Override
  public CommentCache get() {
    return newInstance();
  }

  public static CommentCache newInstance() {
    return new CommentCache();
  }
}
