/*
 * Supplies the title ViewHolderFactory from SearchResultModule.titleViewHolderFactory, which takes
 * no arguments, so the only state held is the module instance. get and the static proxy make the
 * same null-checked call, and a null result throws a NullPointerException with the shown message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultTitleFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public SearchResultTitleFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Calls the module anew each time.
    return Preconditions.checkNotNull(
        module.titleViewHolderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultTitleFactory create(SearchResultModule module) {
    return new SearchResultTitleFactory(module);
  }

  /** Proxies {@link SearchResultModule#titleViewHolderFactory()}. */
  public static ViewHolderFactory provideSearchResultTitleViewHolder(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.titleViewHolderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
