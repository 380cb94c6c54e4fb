/*
 * Wraps NotificationViewHolderModule.provideNoticeCardHolder261 as a Dagger Factory of
 * ViewHolderFactory. get() passes the stored module to the static provide method, which other code
 * can call with its own module.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleDebateNotificationFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public CircleDebateNotificationFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideCircleDebateNotificationFactory(module);
  }

  public static CircleDebateNotificationFactory create(NotificationViewHolderModule module) {
    return new CircleDebateNotificationFactory(module);
  }

  public static ViewHolderFactory provideCircleDebateNotificationFactory(
      NotificationViewHolderModule instance) {
    // Null is not passed on: the check throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNoticeCardHolder261(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
