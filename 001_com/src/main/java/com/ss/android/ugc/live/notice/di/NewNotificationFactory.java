/*
 * Supplies the ViewHolderFactory from the module's no-argument provideNewNotificationFactory and
 * enforces a non-null result; get() forwards to the static helper on each call without caching.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public NewNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override public ViewHolderFactory get() {
    return provideNewNotificationFactory(module);
  }

  public static NewNotificationFactory create(NotificationViewHolderModule module) {
    return new NewNotificationFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ViewHolderFactory provideNewNotificationFactory(
      NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideNewNotificationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
