/*
 * Dagger Factory for the ViewHolderFactory from
 * NotificationViewHolderModule.provideSingleNoticeHolder245, a binding with no dependencies. get()
 * and the static provideVigoFlashAndProfileVisitNotificationFactory both call that method and
 * throw a NullPointerException if it returns null.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VigoFlashAndProfileVisitNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public VigoFlashAndProfileVisitNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Every call goes back to the module, because only the module reference is stored; look for
    // provideSingleNoticeHolder245 when tracing this binding.
    return Preconditions.checkNotNull(module.provideSingleNoticeHolder245(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VigoFlashAndProfileVisitNotificationFactory create(NotificationViewHolderModule module) { 
    return new VigoFlashAndProfileVisitNotificationFactory(module);
  }

  public static ViewHolderFactory provideVigoFlashAndProfileVisitNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideSingleNoticeHolder245(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
