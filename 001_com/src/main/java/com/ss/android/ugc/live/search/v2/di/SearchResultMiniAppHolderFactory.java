/*
 * Dagger factory supplying the ViewHolderFactory from
 * SearchResultModule.miniAppShowViewHolderFactory. That method is built with a MembersInjector for
 * SearchResultMiniAppShowViewHolder, the Dagger type that fills the injected members of an
 * existing instance. Each get() takes an injector from injectorProvider and passes it, with the
 * module, to the static provide method. A null from the module makes Preconditions.checkNotNull
 * throw a NullPointerException with the given message instead of returning null.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.adapter.SearchResultMiniAppShowViewHolder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultMiniAppHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  private final Provider<MembersInjector<SearchResultMiniAppShowViewHolder>> injectorProvider;

  public SearchResultMiniAppHolderFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultMiniAppShowViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultMiniAppHolder(module, injectorProvider.get());
  }

  public static SearchResultMiniAppHolderFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultMiniAppShowViewHolder>> injectorProvider) {
    return new SearchResultMiniAppHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideSearchResultMiniAppHolder(
      SearchResultModule instance, MembersInjector<SearchResultMiniAppShowViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.miniAppShowViewHolderFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
