/*
 * Supplies the recommendation title row's ViewHolderFactory by calling
 * SearchViewHolderModule.createRecommendTitleViewHolder, which takes no arguments.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRecommendTitleFactory implements Factory<ViewHolderFactory> {
  private final SearchViewHolderModule module;

  public SearchRecommendTitleFactory(SearchViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchRecommendTitleFactory(module);
  }

  public static SearchRecommendTitleFactory create(SearchViewHolderModule module) {
    return new SearchRecommendTitleFactory(module);
  }

  public static ViewHolderFactory provideSearchRecommendTitleFactory(
      SearchViewHolderModule instance) {
    // checkNotNull guards the module result, so a null lambda throws NullPointerException with the
    // fixed message rather than failing later when a row is built.
    return Preconditions.checkNotNull(
        instance.createRecommendTitleViewHolder(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
