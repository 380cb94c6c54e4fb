/*
 * Supplies the banner ViewHolderFactory by calling
 * FindFeedModule.SubpageModule.provideBannerHolderFactory. No other dependencies are involved, so
 * the module instance is all it holds.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerHolderFactoryProvider implements Factory<ViewHolderFactory> {
  private final FindFeedModule.SubpageModule module;

  @Override
  public ViewHolderFactory get() {
    // No provider is consulted; every call goes straight to the module.
    return provideBannerHolderFactory(module);
  }

  public BannerHolderFactoryProvider(FindFeedModule.SubpageModule module) {
    this.module = module;
  }

  public static BannerHolderFactoryProvider create(FindFeedModule.SubpageModule module) {
    return new BannerHolderFactoryProvider(module);
  }

  public static ViewHolderFactory provideBannerHolderFactory(FindFeedModule.SubpageModule instance) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBannerHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
