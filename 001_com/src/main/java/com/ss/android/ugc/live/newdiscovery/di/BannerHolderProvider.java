/*
 * Supplies the banner ViewHolderFactory by delegating to
 * DiscoveryModule.provideBannerHolderFactory on every get() call, with no caching at this level.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannerHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public BannerHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideBannerHolderFactory(module);
  }

  public static BannerHolderProvider create(DiscoveryModule module) {
    return new BannerHolderProvider(module);
  }

  public static ViewHolderFactory provideBannerHolderFactory(DiscoveryModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideBannerHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
