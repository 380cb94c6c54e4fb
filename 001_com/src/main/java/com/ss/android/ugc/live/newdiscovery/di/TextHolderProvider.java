/*
 * Supplies the text ViewHolderFactory by calling DiscoveryModule.provideTextHolderFactory on every
 * get(), holding no instance between calls.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextHolderProvider implements Factory<ViewHolderFactory> {
  private final DiscoveryModule module;

  public TextHolderProvider(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideTextHolderFactory(module);
  }

  public static TextHolderProvider create(DiscoveryModule module) {
    return new TextHolderProvider(module);
  }

  public static ViewHolderFactory provideTextHolderFactory(DiscoveryModule instance) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTextHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
