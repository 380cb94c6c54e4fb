/*
 * Exposes NotificationViewHolderModule.provideSystemHolder3 to Dagger as a Factory of
 * ViewHolderFactory. It works like the sibling factory that calls provideSystemHolder1 and differs
 * only in which module method it calls.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuditFailedNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public AuditFailedNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideAuditFailedNotificationFactory(module);
  }

  public static AuditFailedNotificationFactory create(NotificationViewHolderModule module) {
    return new AuditFailedNotificationFactory(module);
  }

  public static ViewHolderFactory provideAuditFailedNotificationFactory(
      NotificationViewHolderModule instance) {
    // Throws a NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideSystemHolder3(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
