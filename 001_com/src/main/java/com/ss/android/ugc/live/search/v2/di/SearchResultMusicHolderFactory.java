/*
 * Dagger factory returning the ViewHolderFactory that SearchResultModule.musicViewHolderFactory
 * builds from a MembersInjector for SearchResultMusicViewHolder. The factory stores only the
 * module and the injector's provider. On each get(), it fetches an injector and calls the static
 * provide method, which can also be used on its own. Preconditions.checkNotNull turns a null
 * module result into a NullPointerException carrying the message shown.
 */
package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.adapter.SearchResultMusicViewHolder;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultMusicHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchResultModule module;

  private final Provider<MembersInjector<SearchResultMusicViewHolder>> injectorProvider;

  public SearchResultMusicHolderFactory(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultMusicViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSearchResultMusicViewHolder(module, injectorProvider.get());
  }

  public static SearchResultMusicHolderFactory create(
      SearchResultModule module,
      Provider<MembersInjector<SearchResultMusicViewHolder>> injectorProvider) {
    return new SearchResultMusicHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideSearchResultMusicViewHolder(
      SearchResultModule instance, MembersInjector<SearchResultMusicViewHolder> injector) {
    return Preconditions.checkNotNull(
        instance.musicViewHolderFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
