/*
 * Dagger factory for the like-video ViewHolderFactory: get delegates to the static provide method,
 * which calls FriendActionProvidesModule each time without caching anything here.
 */
package com.ss.android.ugc.live.friendaction;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikeVideoFriendActionFactory_Factory implements Factory<ViewHolderFactory> {
  /**
   * Held for the factory's lifetime and used on every get.
   */
  private final FriendActionDetailModule.FriendActionProvidesModule module;

  @Override
  public ViewHolderFactory get() {
    return provideLikeVideoFriendActionFactory(module);
  }

  public LikeVideoFriendActionFactory_Factory(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    this.module = module;
  }

  public static LikeVideoFriendActionFactory_Factory create(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    return new LikeVideoFriendActionFactory_Factory(module);
  }

  public static ViewHolderFactory provideLikeVideoFriendActionFactory(
      FriendActionDetailModule.FriendActionProvidesModule module) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLikeVideoFriendActionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
