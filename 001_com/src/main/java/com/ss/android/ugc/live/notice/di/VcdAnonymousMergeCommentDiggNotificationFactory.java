/*
 * Dagger Factory for the ViewHolderFactory from
 * NotificationViewHolderModule.provideVcdNoticeLiveHolder305, a binding with no dependencies.
 * get() and the static provideVcdAnonymousMergeCommentDiggNotificationFactory both delegate to it
 * and reject a null result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VcdAnonymousMergeCommentDiggNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public VcdAnonymousMergeCommentDiggNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Bound to provideVcdNoticeLiveHolder305, a name that differs from this class's, so search by
    // the method when following the binding.
    return Preconditions.checkNotNull(module.provideVcdNoticeLiveHolder305(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VcdAnonymousMergeCommentDiggNotificationFactory create(NotificationViewHolderModule module) { 
    return new VcdAnonymousMergeCommentDiggNotificationFactory(module);
  }

  public static ViewHolderFactory provideVcdAnonymousMergeCommentDiggNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideVcdNoticeLiveHolder305(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
