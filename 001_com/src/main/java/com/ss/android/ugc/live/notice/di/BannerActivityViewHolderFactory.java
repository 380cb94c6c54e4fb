/*
 * Lets Dagger obtain a ViewHolderFactory by calling
 * NotificationViewHolderModule.provideBannerHolder100 through the static provide method each time
 * get() runs. The module reference is fixed at construction and is not null-checked here.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerActivityViewHolderFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  public BannerActivityViewHolderFactory(NotificationViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideBannerActivityVHFactory(module);
  }

  public static BannerActivityViewHolderFactory create(NotificationViewHolderModule module) {
    return new BannerActivityViewHolderFactory(module);
  }

  public static ViewHolderFactory provideBannerActivityVHFactory(
      NotificationViewHolderModule instance) {
    // Converts a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBannerHolder100(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
