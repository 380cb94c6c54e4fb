/*
 * Wraps NotificationViewHolderModule.provideHeaderHolder100Neg so Dagger can obtain its
 * ViewHolderFactory through get(). The module is taken as given at construction and queried again
 * on each call.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowRequestsEntranceFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public FollowRequestsEntranceFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFollowRequestsEntranceFactory(module);
  }

  public static FollowRequestsEntranceFactory create(NotificationViewHolderModule module) {
    return new FollowRequestsEntranceFactory(module);
  }

  public static ViewHolderFactory provideFollowRequestsEntranceFactory(
      NotificationViewHolderModule instance) {
    // A null module result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHeaderHolder100Neg(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
