/*
 * Supplies a ViewHolderFactory for SearchResultVideoViewHolder rows: get resolves the holder's
 * members injector, passes it to SearchResultModule.videoViewHolderFactory and checks that the
 * result is not null. The static provideSearchResultVideoViewHolder makes the same checked call
 * for callers holding the injector and module, while create only builds the Provider-based
 * instance.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchResultVideoViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultVideoFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  private final Provider<MembersInjector<SearchResultVideoViewHolder>> injectorProvider;

  public SearchResultVideoFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultVideoViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // A null from the module throws a NullPointerException here; the injector lookup and the
    // module call are repeated on every get, since nothing is kept.
    return Preconditions.checkNotNull(
        module.videoViewHolderFactory(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultVideoFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultVideoViewHolder>> injectorProvider) {
    return new SearchResultVideoFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchResultModule#videoViewHolderFactory(MembersInjector)}. */
  public static ViewHolderFactory provideSearchResultVideoViewHolder(
      SearchResultModule instance,
      MembersInjector<SearchResultVideoViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.videoViewHolderFactory(injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
