/*
 * Dagger factory producing a ViewHolderFactory through
 * SearchResultModule.hashTagViewHolderFactory, which needs a MembersInjector for
 * SearchResultHashTagItemViewHolder. The factory does not hold the injector itself. Instead, get()
 * asks its provider for one on each call and passes it, with the module, to the static provide
 * method, which callers can also use without a factory instance. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.adapter.SearchResultHashTagItemViewHolder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultHashTagHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  private final Provider<MembersInjector<SearchResultHashTagItemViewHolder>> injectorProvider;

  public SearchResultHashTagHolderFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultHashTagItemViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultHashTagHolder(module, injectorProvider.get());
  }

  public static SearchResultHashTagHolderFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultHashTagItemViewHolder>> injectorProvider) {
    return new SearchResultHashTagHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideSearchResultHashTagHolder(
      SearchResultModule instance, MembersInjector<SearchResultHashTagItemViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.hashTagViewHolderFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
