/*
 * Supplies the ViewHolderFactory from the module's no-argument
 * provideMergeGroupNotificationFactory, wrapping it in a non-null check. With no dependencies,
 * get() only forwards to the static helper, so each call asks the module again.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeGroupNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public MergeGroupNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override public ViewHolderFactory get() {
    return provideMergeGroupNotificationFactory(module);
  }

  public static MergeGroupNotificationFactory create(NotificationViewHolderModule module) {
    return new MergeGroupNotificationFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ViewHolderFactory provideMergeGroupNotificationFactory(
      NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideMergeGroupNotificationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
