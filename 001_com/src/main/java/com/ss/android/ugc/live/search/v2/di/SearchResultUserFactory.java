/*
 * Supplies a ViewHolderFactory for SearchResultUserShowItemViewHolder rows by passing that
 * holder's members injector to SearchResultModule.userShowItemViewHolderFactory. create wires
 * module and provider for use through get; provideSearchResultUserHolder performs the same call
 * when the injector is already resolved. Both paths throw a NullPointerException if the module
 * returns null.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.adapter.SearchResultUserShowItemViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultUserFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  /**
   * Not resolved at construction; get pulls an injector from it on every call.
   */
  private final Provider<MembersInjector<SearchResultUserShowItemViewHolder>> injectorProvider;

  public SearchResultUserFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultUserShowItemViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Because no result is stored, repeated calls return whatever new factory the module builds
    // each time.
    return Preconditions.checkNotNull(
        module.userShowItemViewHolderFactory(injectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchResultUserFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultUserShowItemViewHolder>> injectorProvider) {
    return new SearchResultUserFactory(module, injectorProvider);
  }

  /** Proxies {@link SearchResultModule#userShowItemViewHolderFactory(MembersInjector)}. */
  public static ViewHolderFactory provideSearchResultUserHolder(
      SearchResultModule instance,
      MembersInjector<SearchResultUserShowItemViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.userShowItemViewHolderFactory(injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
