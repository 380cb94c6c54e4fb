/*
 * Supplies the ViewHolderFactory from the module's argument-free
 * provideMergedFriendJoinNotificationFactory. Unlike FriendJoinNotificationFactory it takes no
 * IUserCenter, so its only state is the module reference.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergedFriendJoinNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public MergedFriendJoinNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each invocation, and nothing is cached.
   */
  @Override public ViewHolderFactory get() {
    return provideMergedFriendJoinNotificationFactory(module);
  }

  public static MergedFriendJoinNotificationFactory create(NotificationViewHolderModule module) {
    return new MergedFriendJoinNotificationFactory(module);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static ViewHolderFactory provideMergedFriendJoinNotificationFactory(
      NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideMergedFriendJoinNotificationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
