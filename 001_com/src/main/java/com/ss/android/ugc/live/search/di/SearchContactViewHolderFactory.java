/*
 * Supplies the contact row's ViewHolderFactory from
 * SearchViewHolderModule.createContactViewHolder, which takes no dependencies, so the module is
 * the only state held.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContactViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchViewHolderModule module;

  public SearchContactViewHolderFactory(SearchViewHolderModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchContactFactory(module);
  }

  public static SearchContactViewHolderFactory create(SearchViewHolderModule module) {
    return new SearchContactViewHolderFactory(module);
  }

  public static ViewHolderFactory provideSearchContactFactory(SearchViewHolderModule instance) {
    // A null from the module throws NullPointerException here with the fixed message, so callers
    // never receive a null factory.
    return Preconditions.checkNotNull(
        instance.createContactViewHolder(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
