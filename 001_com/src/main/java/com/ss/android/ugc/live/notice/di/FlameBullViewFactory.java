/*
 * Supplies the ViewHolderFactory returned by
 * NotificationViewHolderModule.provideFlameHeaderHolder69. It calls the module anew whenever get()
 * is invoked and keeps no result of its own.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameBullViewFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public FlameBullViewFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFlameBullView(module);
  }

  public static FlameBullViewFactory create(NotificationViewHolderModule module) {
    return new FlameBullViewFactory(module);
  }

  public static ViewHolderFactory provideFlameBullView(NotificationViewHolderModule instance) {
    // Throws a NullPointerException with this message rather than handing back null.
    return Preconditions.checkNotNull(instance.provideFlameHeaderHolder69(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
