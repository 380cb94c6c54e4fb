/*
 * Dagger factory for the search-row ViewHolderFactory. It holds the SugModule instance plus a
 * GoSearch provider, resolves GoSearch on each get() and passes it to searchViewHolder(), so the
 * created holders share that GoSearch.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.sug.source.GoSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SugSearchViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SugModule module;

  private final Provider<GoSearch> goSearchProvider;

  public SugSearchViewHolderFactory(SugModule module, Provider<GoSearch> goSearchProvider) {
    this.module = module;
    this.goSearchProvider = goSearchProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideSugSearchViewHolder(module, goSearchProvider.get());
  }

  public static SugSearchViewHolderFactory create(SugModule module,
      Provider<GoSearch> goSearchProvider) {
    return new SugSearchViewHolderFactory(module, goSearchProvider);
  }

  public static ViewHolderFactory provideSugSearchViewHolder(SugModule instance,
      GoSearch goSearch) {
    // A null factory from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.searchViewHolder(goSearch), "Cannot return null from a non-@Nullable @Provides method");
  }
}
