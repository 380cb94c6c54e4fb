/*
 * Exposes NotificationViewHolderModule.provideFlameCardHolder243 to Dagger. get() and the static
 * proFlameAuthorRelayWithItem method both end in that module call, so either route passes through
 * the same null check.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlameAuthorRelayWithItemFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlameAuthorRelayWithItemFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proFlameAuthorRelayWithItem(module);
  }

  public static ProFlameAuthorRelayWithItemFactory create(NotificationViewHolderModule module) {
    return new ProFlameAuthorRelayWithItemFactory(module);
  }

  public static ViewHolderFactory proFlameAuthorRelayWithItem(NotificationViewHolderModule instance) {
    // A null return is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlameCardHolder243(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
