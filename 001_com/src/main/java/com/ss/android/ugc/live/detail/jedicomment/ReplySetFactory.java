/*
 * Supplies a second HashSet<Long> to Dagger, taken from the same CommentSetModule as
 * CommentSetFactory but through provideReplySet. Since both sets have one type, only the factory
 * used tells them apart.
 */
package com.ss.android.ugc.live.detail.jedicomment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashSet;

public final class ReplySetFactory implements Factory<HashSet<Long>> {
  private final CommentSetModule module;

  public ReplySetFactory(CommentSetModule module) {
    this.module = module;
  }

  @Override
  public HashSet<Long> get() {
    return provideReplySet(module);
  }

  public static ReplySetFactory create(CommentSetModule module) {
    return new ReplySetFactory(module);
  }

  public static HashSet<Long> provideReplySet(CommentSetModule instance) {
    // If the module returns null, checkNotNull throws with this message instead of passing null
    // on.
    return Preconditions.checkNotNull(instance.provideReplySet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
