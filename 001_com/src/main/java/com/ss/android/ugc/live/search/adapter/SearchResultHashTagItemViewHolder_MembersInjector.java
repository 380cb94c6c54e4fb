/*
 * Provides a Dagger members injector that sets a hashtag result holder's searchJumper field to a
 * DetailIntentFactory taken from the provider.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultHashTagItemViewHolder_MembersInjector implements
    MembersInjector<SearchResultHashTagItemViewHolder> {
  private final Provider<DetailIntentFactory> detailJumperProvider;

  public SearchResultHashTagItemViewHolder_MembersInjector(
      Provider<DetailIntentFactory> detailJumperProvider) {
    this.detailJumperProvider = detailJumperProvider;
  }

  public static MembersInjector<SearchResultHashTagItemViewHolder> create(
      Provider<DetailIntentFactory> detailJumperProvider) {
    return new SearchResultHashTagItemViewHolder_MembersInjector(detailJumperProvider);
  }

  @Override
  public void injectMembers(SearchResultHashTagItemViewHolder instance) {
    // Asks the provider again on every injection, so whether holders share one factory depends on
    // the provider's scope.
    injectDetailActivityJumper(instance, detailJumperProvider.get());
  }

  public static void injectDetailActivityJumper(SearchResultHashTagItemViewHolder instance,
      DetailIntentFactory detailJumper) {
    // Assigns the field directly, so searchJumper must stay visible to this package for this to
    // compile.
    instance.searchJumper = detailJumper;
  }
}
