/*
 * Dagger factory supplying a ViewHolderFactory from SearchResultModule.loadingViewHolderFactory.
 * That method receives a MembersInjector for SearchAdViewHolder, the Dagger type that fills the
 * @Inject members of an existing instance. On each get(), the injector is taken fresh from its
 * provider and handed to the static provide method together with the module. If the module returns
 * null, Preconditions.checkNotNull throws a NullPointerException with the message.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.adapter.SearchAdViewHolder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultCarHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  private final Provider<MembersInjector<SearchAdViewHolder>> injectorProvider;

  public SearchResultCarHolderFactory(
      SearchResultModule module, Provider<MembersInjector<SearchAdViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultCarHolder(module, injectorProvider.get());
  }

  public static SearchResultCarHolderFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchAdViewHolder>> injectorProvider) {
    return new SearchResultCarHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideSearchResultCarHolder(
      SearchResultModule instance, MembersInjector<SearchAdViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.loadingViewHolderFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
