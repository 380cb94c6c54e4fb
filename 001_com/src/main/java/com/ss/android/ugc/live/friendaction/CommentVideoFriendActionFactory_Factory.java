/*
 * Dagger factory that obtains the comment-video ViewHolderFactory from FriendActionProvidesModule;
 * get and the static provide method share one path, so every call reaches the module, with no
 * caching here.
 */
package com.ss.android.ugc.live.friendaction;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentVideoFriendActionFactory_Factory implements Factory<ViewHolderFactory> {
  private final FriendActionDetailModule.FriendActionProvidesModule module;

  @Override
  public ViewHolderFactory get() {
    return provideCommentVideoFriendActionFactory(module);
  }

  public CommentVideoFriendActionFactory_Factory(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    this.module = module;
  }

  public static CommentVideoFriendActionFactory_Factory create(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    return new CommentVideoFriendActionFactory_Factory(module);
  }

  public static ViewHolderFactory provideCommentVideoFriendActionFactory(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    // A null from the module is turned into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(module.provideCommentVideoFriendActionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
