/*
 * Dagger factory providing the ViewHolderFactory returned by
 * SearchResultModule.bannerViewHolderFactory(). get() forwards to the static
 * provideSearchResultGRViewHolder, which queries the module on every call. A null from the module
 * becomes a NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultGRHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public SearchResultGRHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultGRViewHolder(module);
  }

  public static SearchResultGRHolderFactory create(SearchResultModule module) {
    return new SearchResultGRHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchResultGRViewHolder(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.bannerViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
