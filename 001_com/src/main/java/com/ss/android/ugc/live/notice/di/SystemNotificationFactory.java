/*
 * Dagger Factory for the ViewHolderFactory from NotificationViewHolderModule.provideSystemHolder2,
 * a binding with no dependencies. Both get() and the static provideSystemNotificationFactory call
 * that method and throw a NullPointerException on a null result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public SystemNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // No result is kept here, so each get() asks the module again; any sharing of the returned
    // object depends on the module or the component.
    return Preconditions.checkNotNull(module.provideSystemHolder2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SystemNotificationFactory create(NotificationViewHolderModule module) { 
    return new SystemNotificationFactory(module);
  }

  public static ViewHolderFactory provideSystemNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideSystemHolder2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
