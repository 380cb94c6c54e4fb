/*
 * Provides a ViewHolderFactory for CircleVideoViewHolder items by passing CommunityModule a
 * MembersInjector for that holder. It mirrors PicItemFactory, and its result can be a value in the
 * ViewHolderFactory map that CircleFeedAdapterFactory hands to the adapter.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.widgets.viewholders.CircleVideoViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoItemFactory implements Factory<ViewHolderFactory> {
  private final CommunityModule module;

  private final Provider<MembersInjector<CircleVideoViewHolder>> injectorProvider;

  public VideoItemFactory(CommunityModule module,
      Provider<MembersInjector<CircleVideoViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The injector is looked up on each call, so this class holds no per-call state.
    return provideVideoItem(module, injectorProvider.get());
  }

  public static VideoItemFactory create(CommunityModule module,
      Provider<MembersInjector<CircleVideoViewHolder>> injectorProvider) {
    return new VideoItemFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideVideoItem(CommunityModule instance,
      MembersInjector<CircleVideoViewHolder> injector) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideVideoItem(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
