/*
 * Supplies the classified-card ViewHolderFactory by passing a DetailIntentFactory to
 * SubpageHolderModule.provideClassifiedCardHolderFactory. The module and the DetailIntentFactory
 * provider are fixed at construction. Each get fetches a DetailIntentFactory and runs the static
 * provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassifiedCardHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  private final Provider<DetailIntentFactory> detailIntentFactoryProvider;

  public ClassifiedCardHolderModuleFactory(SubpageHolderModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    this.module = module;
    this.detailIntentFactoryProvider = detailIntentFactoryProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The DetailIntentFactory is requested from its provider on every get, so its sharing depends
    // on that provider's scope.
    return provideClassifiedCardHolderFactory(module, detailIntentFactoryProvider.get());
  }

  public static ClassifiedCardHolderModuleFactory create(SubpageHolderModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    return new ClassifiedCardHolderModuleFactory(module, detailIntentFactoryProvider);
  }

  public static ViewHolderFactory provideClassifiedCardHolderFactory(SubpageHolderModule module,
      DetailIntentFactory detailIntentFactory) {
    // A null from the module raises a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideClassifiedCardHolderFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
