/*
 * Supplies a ViewHolderFactory for SearchResultRecWordViewHolder rows by passing that holder's
 * members injector to SearchResultModule.recWordViewHolderFactory, rejecting a null result with a
 * NullPointerException. get takes the Provider route set up by create; the static proxy, whose
 * name differs from the module method it calls, takes the injector directly.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchResultRecWordViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultRecWordFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  /**
   * Only dereferenced inside get, so constructing this class resolves nothing.
   */
  private final Provider<MembersInjector<SearchResultRecWordViewHolder>> injectorProvider;

  public SearchResultRecWordFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultRecWordViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Nothing is cached: every call resolves the injector and asks the module for a factory again.
    return Preconditions.checkNotNull(
        module.recWordViewHolderFactory(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultRecWordFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultRecWordViewHolder>> injectorProvider) {
    return new SearchResultRecWordFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchResultModule#recWordViewHolderFactory(MembersInjector)}. */
  public static ViewHolderFactory provideSearchResultRecWordViewHolder(
      SearchResultModule instance,
      MembersInjector<SearchResultRecWordViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.recWordViewHolderFactory(injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
