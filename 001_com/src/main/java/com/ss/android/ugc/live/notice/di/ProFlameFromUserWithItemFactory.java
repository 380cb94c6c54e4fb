/*
 * Provides the ViewHolderFactory returned by
 * NotificationViewHolderModule.provideFlameLinkHolder240. Construction only stores the module; all
 * work happens when get() calls proFlameFromUserWithItem.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlameFromUserWithItemFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlameFromUserWithItemFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return proFlameFromUserWithItem(module);
  }

  public static ProFlameFromUserWithItemFactory create(NotificationViewHolderModule module) {
    return new ProFlameFromUserWithItemFactory(module);
  }

  public static ViewHolderFactory proFlameFromUserWithItem(NotificationViewHolderModule instance) {
    // Rejects null with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFlameLinkHolder240(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
