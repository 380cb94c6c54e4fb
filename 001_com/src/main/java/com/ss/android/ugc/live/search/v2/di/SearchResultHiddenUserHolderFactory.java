/*
 * Dagger factory for the ViewHolderFactory returned by
 * SearchResultModule.userHiddenViewHolderFactory(). get() goes through the static
 * provideSearchResultHiddenUserViewHolder, so both paths call the module afresh each time. A null
 * result is rejected by Preconditions.checkNotNull with a NullPointerException carrying the
 * message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultHiddenUserHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public SearchResultHiddenUserHolderFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultHiddenUserViewHolder(module);
  }

  public static SearchResultHiddenUserHolderFactory create(SearchResultModule module) {
    return new SearchResultHiddenUserHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchResultHiddenUserViewHolder(
      SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.userHiddenViewHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
