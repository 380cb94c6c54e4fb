/*
 * Hands Dagger a ViewHolderFactory taken from NotificationViewHolderModule.provideSystemHolder1.
 * get() delegates to the static provide method, which other code can also call directly with any
 * module instance.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnounceNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public AnnounceNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideAnnounceNotificationFactory(module);
  }

  public static AnnounceNotificationFactory create(NotificationViewHolderModule module) {
    return new AnnounceNotificationFactory(module);
  }

  public static ViewHolderFactory provideAnnounceNotificationFactory(NotificationViewHolderModule instance) {
    // Fails fast with a NullPointerException and this message if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNull(instance.provideSystemHolder1(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
