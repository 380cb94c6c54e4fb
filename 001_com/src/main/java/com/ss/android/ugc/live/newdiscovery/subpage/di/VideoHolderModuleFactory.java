/*
 * Supplies the video ViewHolderFactory by passing a DetailIntentFactory to
 * SubpageHolderModule.provideVideoHolderFactory. The module and DetailIntentFactory provider are
 * fixed at construction. Each get fetches a DetailIntentFactory and goes through the static
 * provide method, which rejects a null result.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoHolderModuleFactory implements Factory<ViewHolderFactory> {
  private final SubpageHolderModule module;

  private final Provider<DetailIntentFactory> detailIntentFactoryProvider;

  public VideoHolderModuleFactory(SubpageHolderModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    this.module = module;
    this.detailIntentFactoryProvider = detailIntentFactoryProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The DetailIntentFactory is requested on every get, so whether holders share one depends on
    // its provider's scope.
    return provideVideoHolderFactory(module, detailIntentFactoryProvider.get());
  }

  public static VideoHolderModuleFactory create(SubpageHolderModule module,
      Provider<DetailIntentFactory> detailIntentFactoryProvider) {
    return new VideoHolderModuleFactory(module, detailIntentFactoryProvider);
  }

  public static ViewHolderFactory provideVideoHolderFactory(SubpageHolderModule module,
      DetailIntentFactory detailIntentFactory) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideVideoHolderFactory(detailIntentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
