/*
 * Supplies a ViewHolderFactory by passing the follow fragment and the ViewModelProvider.Factory,
 * fetched from their providers, to FeedViewHolderModule.provideFollowWideHolder. That module is a
 * different class from FeedViewHolderModule2, though both are in this package. get() resolves both
 * providers on each call. The static provieFlameFollEntryViewHo takes resolved values for the same
 * call. A null from the module becomes a NullPointerException.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.FeedFollowFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameFollowEntryHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<FeedFollowFragment> followFragment;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public FlameFollowEntryHolderFactory(FeedViewHolderModule module,
      Provider<FeedFollowFragment> followFragmentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.module = module;
    this.followFragment = followFragmentProvider;
    this.viewModelFactory = viewModelFactoryProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The fragment goes first and the view-model factory second, matching the module signature.
    // Swapping these two distinct types would not compile, so the order is enforced.
    return Preconditions.checkNotNull(
        module.provideFollowWideHolder(followFragment.get(), viewModelFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlameFollowEntryHolderFactory create(FeedViewHolderModule module,
      Provider<FeedFollowFragment> followFragmentProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FlameFollowEntryHolderFactory(module, followFragmentProvider, viewModelFactoryProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule#provideFollowWideHolder(FeedFollowFragment, ViewModelProvider.Factory)}.
   */
  public static ViewHolderFactory provieFlameFollEntryViewHo(FeedViewHolderModule instance,
      FeedFollowFragment followFragment, ViewModelProvider.Factory viewModelFactory) {
    return Preconditions.checkNotNull(
        instance.provideFollowWideHolder(followFragment, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
