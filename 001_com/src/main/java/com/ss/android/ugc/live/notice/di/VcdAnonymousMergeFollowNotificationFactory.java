/*
 * Dagger Factory for the ViewHolderFactory returned by
 * NotificationViewHolderModule.provideVcdNoticeTextHolder300, which takes no arguments. get() and
 * the static provideVcdAnonymousMergeFollowNotificationFactory both delegate to it and reject a
 * null result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VcdAnonymousMergeFollowNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public VcdAnonymousMergeFollowNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // No caching in this class: each get() calls provideVcdNoticeTextHolder300 again, a method
    // whose name does not follow this class's name.
    return Preconditions.checkNotNull(module.provideVcdNoticeTextHolder300(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VcdAnonymousMergeFollowNotificationFactory create(NotificationViewHolderModule module) { 
    return new VcdAnonymousMergeFollowNotificationFactory(module);
  }

  public static ViewHolderFactory provideVcdAnonymousMergeFollowNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideVcdNoticeTextHolder300(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
