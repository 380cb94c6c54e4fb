/*
 * Exposes NotificationViewHolderModule.provideFlameTextHolder68 as a Dagger Factory.
 * provideFlameTextHolder65, 66 and 67 are wired the same way by sibling factories, each to its own
 * module method.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameAuthorReplyFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public FlameAuthorReplyFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFlameAuthorReply(module);
  }

  public static FlameAuthorReplyFactory create(NotificationViewHolderModule module) {
    return new FlameAuthorReplyFactory(module);
  }

  public static ViewHolderFactory provideFlameAuthorReply(NotificationViewHolderModule instance) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlameTextHolder68(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
