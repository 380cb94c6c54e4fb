/*
 * Supplies the image-background ViewHolderFactory by calling
 * DiscoveryModule.provideImgBgHolderFactory on every get(), with no caching at this level.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImgBgHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public ImgBgHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideImgBgHolderFactory(module);
  }

  public static ImgBgHolderProvider create(DiscoveryModule module) {
    return new ImgBgHolderProvider(module);
  }

  public static ViewHolderFactory provideImgBgHolderFactory(DiscoveryModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideImgBgHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
