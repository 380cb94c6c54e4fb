/*
 * Supplies the video ViewHolderFactory by calling DiscoveryModule.provideVideoHolderFactory on
 * every get(), with no caching at this level.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public VideoHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideVideoHolderFactory(module);
  }

  public static VideoHolderProvider create(DiscoveryModule module) {
    return new VideoHolderProvider(module);
  }

  public static ViewHolderFactory provideVideoHolderFactory(DiscoveryModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideVideoHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
