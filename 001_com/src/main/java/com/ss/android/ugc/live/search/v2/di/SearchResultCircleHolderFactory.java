/*
 * Dagger factory whose get() calls the static provideSearchResultCircleHolder, which returns
 * SearchResultModule.circleViewHolderFactory() anew on each call. If the module yields null,
 * Preconditions.checkNotNull throws a NullPointerException carrying the given message rather than
 * returning the null.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultCircleHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public SearchResultCircleHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultCircleHolder(module);
  }

  public static SearchResultCircleHolderFactory create(SearchResultModule module) {
    return new SearchResultCircleHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchResultCircleHolder(
      SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.circleViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
