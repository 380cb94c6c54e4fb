/*
 * Supplies a ViewHolderFactory built by the module's provideFriendJoinNotificationFactory from an
 * IUserCenter taken from its provider. The instance get() delegates to the static helper, so both
 * paths apply the same non-null check.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendJoinNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Looked up through get() each time a ViewHolderFactory is requested, so how long the user
   * center lives is decided by whatever binds this provider.
   */
  private final javax.inject.Provider<IUserCenter> userCenterProvider;

  public FriendJoinNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideFriendJoinNotificationFactory(module, userCenterProvider.get());
  }

  public static FriendJoinNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    return new FriendJoinNotificationFactory(module, userCenterProvider);
  }

  /**
   * A null result from the module fails here rather than at a later use.
   */
  public static ViewHolderFactory provideFriendJoinNotificationFactory(
      NotificationViewHolderModule instance, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideFriendJoinNotificationFactory(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
