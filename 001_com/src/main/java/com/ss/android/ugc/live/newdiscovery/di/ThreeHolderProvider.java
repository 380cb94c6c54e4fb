/*
 * Supplies the ViewHolderFactory from DiscoveryModule.provideThreeHolderFactory, calling the
 * module again on every get() with nothing cached here.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreeHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public ThreeHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideThreeHolderFactory(module);
  }

  public static ThreeHolderProvider create(DiscoveryModule module) {
    return new ThreeHolderProvider(module);
  }

  public static ViewHolderFactory provideThreeHolderFactory(DiscoveryModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideThreeHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
