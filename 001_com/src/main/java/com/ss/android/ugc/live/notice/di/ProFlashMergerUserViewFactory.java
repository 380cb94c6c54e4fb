/*
 * Wraps NotificationViewHolderModule.provideFlashHolder221 as a Dagger Factory of
 * ViewHolderFactory. The static method is spelled providFlashMergerUserView, so direct callers
 * need that exact name.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProFlashMergerUserViewFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public ProFlashMergerUserViewFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return providFlashMergerUserView(module);
  }

  public static ProFlashMergerUserViewFactory create(NotificationViewHolderModule module) {
    return new ProFlashMergerUserViewFactory(module);
  }

  public static ViewHolderFactory providFlashMergerUserView(NotificationViewHolderModule instance) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlashHolder221(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
