/*
 * Supplies the rank ViewHolderFactory by calling DiscoveryModule.provideRankHolderFactory on every
 * get(), holding no instance between calls.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public RankHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideRankHolderFactory(module);
  }

  public static RankHolderProvider create(DiscoveryModule module) {
    return new RankHolderProvider(module);
  }

  public static ViewHolderFactory provideRankHolderFactory(DiscoveryModule instance) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRankHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
