/*
 * Dagger Factory for the ViewHolderFactory returned by
 * NotificationViewHolderModule.provideVcdNoticeImageHolder304, which takes no arguments. get() and
 * the static provideVcdAnonymousMergeAtNotificationFactory both call it and throw a
 * NullPointerException if it returns null.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VcdAnonymousMergeAtNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public VcdAnonymousMergeAtNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // The class name does not echo the module method it calls, so trace this binding by
    // provideVcdNoticeImageHolder304.
    return Preconditions.checkNotNull(module.provideVcdNoticeImageHolder304(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VcdAnonymousMergeAtNotificationFactory create(NotificationViewHolderModule module) { 
    return new VcdAnonymousMergeAtNotificationFactory(module);
  }

  public static ViewHolderFactory provideVcdAnonymousMergeAtNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideVcdNoticeImageHolder304(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
