/*
 * Supplies the video ViewHolderFactory by passing a DetailIntentFactory to
 * FindFeedModule.SubpageModule.provideVideoHolderFactory. get() resolves that dependency through
 * its provider, while the static method takes a ready value.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoHolderFactoryProvider implements Factory<ViewHolderFactory> {
  private final FindFeedModule.SubpageModule module;

  private final Provider<DetailIntentFactory> detailHolderProvider;

  @Override
  public ViewHolderFactory get() {
    // The DetailIntentFactory is fetched on every call, and the module builds a new holder factory
    // each time.
    return provideVideoHolderFactory(module, detailHolderProvider.get());
  }

  public VideoHolderFactoryProvider(FindFeedModule.SubpageModule module,
                                    Provider<DetailIntentFactory> detailHolderProvider) {
    this.module = module;
    this.detailHolderProvider = detailHolderProvider;
  }

  public static VideoHolderFactoryProvider create(FindFeedModule.SubpageModule module,
                                                  Provider<DetailIntentFactory> detailHolderProvider) {
    return new VideoHolderFactoryProvider(module, detailHolderProvider);
  }

  public static ViewHolderFactory provideVideoHolderFactory(FindFeedModule.SubpageModule instance, DetailIntentFactory detailHolderProvider) {
    // checkNotNull turns a null return into a NullPointerException with this message, so no null
    // holder factory is injected.
    return Preconditions.checkNotNull(instance.provideVideoHolderFactory(detailHolderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
