/*
 * Dagger factory providing the ViewHolderFactory that SearchResultModule.tagsViewHolderFactory()
 * returns. Both get() and the static provideSearchResultEmptyViewHolder call the module each time.
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the supplied
 * message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultEmptyHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public SearchResultEmptyHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultEmptyViewHolder(module);
  }

  public static SearchResultEmptyHolderFactory create(SearchResultModule module) {
    return new SearchResultEmptyHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchResultEmptyViewHolder(
      SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.tagsViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
