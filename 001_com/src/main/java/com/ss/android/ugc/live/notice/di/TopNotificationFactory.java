/*
 * Dagger Factory for the ViewHolderFactory from
 * NotificationViewHolderModule.provideNewOrReadHolder1000, which needs no arguments. get() and the
 * static provideTopNotificationFactory both delegate to it and reject a null return with a
 * NullPointerException.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public TopNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // The factory stores only the module, so nothing carries over between calls and every get()
    // asks the module afresh.
    return Preconditions.checkNotNull(module.provideNewOrReadHolder1000(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TopNotificationFactory create(NotificationViewHolderModule module) { 
    return new TopNotificationFactory(module);
  }

  public static ViewHolderFactory provideTopNotificationFactory(NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideNewOrReadHolder1000(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
