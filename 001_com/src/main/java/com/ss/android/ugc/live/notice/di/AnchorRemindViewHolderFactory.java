/*
 * Supplies a ViewHolderFactory to Dagger by asking the held NotificationViewHolderModule for
 * provideAnchorRemindHolder90 on each get() call. Nothing is cached here, so whether the same
 * factory comes back depends on the module.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnchorRemindViewHolderFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public AnchorRemindViewHolderFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideAnchorRemindVHFactory(module);
  }

  public static AnchorRemindViewHolderFactory create(NotificationViewHolderModule module) {
    return new AnchorRemindViewHolderFactory(module);
  }

  public static ViewHolderFactory provideAnchorRemindVHFactory(NotificationViewHolderModule instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideAnchorRemindHolder90(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
