/*
 * Supplies the ViewHolderFactory from DiscoveryModule.provideOneHolderFactory, calling the module
 * again on every get() with nothing kept between calls.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OneHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public OneHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideOneHolderFactory(module);
  }

  public static OneHolderProvider create(DiscoveryModule module) {
    return new OneHolderProvider(module);
  }

  public static ViewHolderFactory provideOneHolderFactory(DiscoveryModule instance) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOneHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
