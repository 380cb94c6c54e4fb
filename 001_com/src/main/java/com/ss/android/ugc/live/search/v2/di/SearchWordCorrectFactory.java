/*
 * Supplies the word-correct ViewHolderFactory from
 * SearchResultModule.wordCorrectViewHolderFactory, which takes no arguments, so the module is the
 * only state kept. get and the static provideSearchWordCorrect make the same call and throw a
 * NullPointerException on a null result.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchWordCorrectFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  public SearchWordCorrectFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Repeated on every call; nothing is stored.
    return Preconditions.checkNotNull(
        module.wordCorrectViewHolderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchWordCorrectFactory create(SearchResultModule module) {
    return new SearchWordCorrectFactory(module);
  }

  /** Proxies {@link SearchResultModule#wordCorrectViewHolderFactory()}. */
  public static ViewHolderFactory provideSearchWordCorrect(SearchResultModule instance) {
    return Preconditions.checkNotNull(
        instance.wordCorrectViewHolderFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
