/*
 * Supplies the ViewHolderFactory from the module's provideNewFriendJoinNotificationFactory, which
 * takes an IUserCenter. Construction stores the module and provider. Each get() resolves the user
 * center and passes it through the static helper, which calls the module and throws if it returns
 * null.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewFriendJoinNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;
  /**
   * Resolved on each get() call, not at construction.
   */
  private final javax.inject.Provider<IUserCenter> userCenterProvider;

  public NewFriendJoinNotificationFactory(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override public ViewHolderFactory get() {
    return provideNewFriendJoinNotificationFactory(module, userCenterProvider.get());
  }

  public static NewFriendJoinNotificationFactory create(
      NotificationViewHolderModule module,
      javax.inject.Provider<IUserCenter> userCenterProvider) {
    return new NewFriendJoinNotificationFactory(module, userCenterProvider);
  }

  /**
   * Throws NullPointerException on a null module result.
   */
  public static ViewHolderFactory provideNewFriendJoinNotificationFactory(
      NotificationViewHolderModule instance, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideNewFriendJoinNotificationFactory(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
