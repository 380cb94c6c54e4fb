/*
 * Supplies the label row's ViewHolderFactory by calling
 * SearchViewHolderModule.createLabelViewHolder, and depends on nothing but the module.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchLabelViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchViewHolderModule module;

  public SearchLabelViewHolderFactory(SearchViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Each get() asks the module for a new lambda; nothing is cached between calls.
    return provideSearchLabelFactory(module);
  }

  public static SearchLabelViewHolderFactory create(SearchViewHolderModule module) {
    return new SearchLabelViewHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchLabelFactory(SearchViewHolderModule instance) {
    return Preconditions.checkNotNull(
        instance.createLabelViewHolder(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
