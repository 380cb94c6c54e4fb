/*
 * Supplies the horizontal-list ViewHolderFactory by passing a DetailIntentFactory to
 * SubpageHolderModule.provideHorizontalHolderFactory. The module and DetailIntentFactory provider
 * are fixed at construction. Each get fetches a DetailIntentFactory and goes through the static
 * provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HorizontalHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  private final Provider<DetailIntentFactory> detailIntentFactoryProvider;

  public HorizontalHolderModuleFactory(SubpageHolderModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    this.module = module;
    this.detailIntentFactoryProvider = detailIntentFactoryProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The DetailIntentFactory comes from its provider on every call, so how widely it is shared
    // depends on that provider.
    return provideHorizontalHolderFactory(module, detailIntentFactoryProvider.get());
  }

  public static HorizontalHolderModuleFactory create(SubpageHolderModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    return new HorizontalHolderModuleFactory(module, detailIntentFactoryProvider);
  }

  public static ViewHolderFactory provideHorizontalHolderFactory(SubpageHolderModule module,
      DetailIntentFactory detailIntentFactory) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // factory.
    return Preconditions.checkNotNull(module.provideHorizontalHolderFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
