/*
 * Supplies the ViewHolderFactory from the module's no-argument provideReadNotificationFactory.
 * get() forwards to the static helper, so each call reaches the module afresh.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ReadNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override public ViewHolderFactory get() {
    return provideReadNotificationFactory(module);
  }

  public static ReadNotificationFactory create(NotificationViewHolderModule module) {
    return new ReadNotificationFactory(module);
  }

  /**
   * Rejects a null module result with a NullPointerException carrying the given message.
   */
  public static ViewHolderFactory provideReadNotificationFactory(
      NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideReadNotificationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
