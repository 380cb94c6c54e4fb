/*
 * Supplies the ViewHolderFactory from the module's provideMergedAnchorRemindVHFactory, which needs
 * no other dependency. get() simply forwards to the static helper, so every call reaches the
 * module and the non-null check.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergedAnchorRemindViewHolderFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public MergedAnchorRemindViewHolderFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override public ViewHolderFactory get() {
    return provideMergedAnchorRemindVHFactory(module);
  }

  public static MergedAnchorRemindViewHolderFactory create(NotificationViewHolderModule module) {
    return new MergedAnchorRemindViewHolderFactory(module);
  }

  /**
   * A null return from the module causes a NullPointerException with the given message here.
   */
  public static ViewHolderFactory provideMergedAnchorRemindVHFactory(
      NotificationViewHolderModule instance) {
    return Preconditions.checkNotNull(instance.provideMergedAnchorRemindVHFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
