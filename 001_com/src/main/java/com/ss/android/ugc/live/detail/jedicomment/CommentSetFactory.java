/*
 * Supplies a HashSet<Long> to Dagger by asking CommentSetModule.provideCommentSet on each get()
 * call. Whether callers share one set depends on what the module returns.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashSet;

public final class CommentSetFactory implements Factory<HashSet<Long>> {
  private final CommentSetModule module;

  public CommentSetFactory(CommentSetModule module) {
    this.module = module;
  }

  @Override
  public HashSet<Long> get() {
    return provideCommentSet(module);
  }

  public static CommentSetFactory create(CommentSetModule module) {
    return new CommentSetFactory(module);
  }

  public static HashSet<Long> provideCommentSet(CommentSetModule instance) {
    // checkNotNull throws with this message if the module returns null, so no consumer receives a
    // null set.
    return Preconditions.checkNotNull(instance.provideCommentSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
