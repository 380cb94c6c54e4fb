/*
 * Provides a Dagger members injector that sets a video result holder's detailActivityJumper field
 * to a DetailIntentFactory from its provider.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultVideoViewHolder_MembersInjector implements
    MembersInjector<SearchResultVideoViewHolder> {
  private final Provider<DetailIntentFactory> detailJumperProvider;

  public SearchResultVideoViewHolder_MembersInjector(
      Provider<DetailIntentFactory> detailJumperProvider) {
    this.detailJumperProvider = detailJumperProvider;
  }

  public static MembersInjector<SearchResultVideoViewHolder> create(
      Provider<DetailIntentFactory> detailJumperProvider) {
    return new SearchResultVideoViewHolder_MembersInjector(detailJumperProvider);
  }

  @Override
  public void injectMembers(SearchResultVideoViewHolder instance) {
    // Called from the holder's constructor. It asks the provider each time, so the provider's
    // scope decides sharing.
    injectMDetailActivityJumper(instance, detailJumperProvider.get());
  }

  public static void injectMDetailActivityJumper(SearchResultVideoViewHolder instance,
      DetailIntentFactory detailJumper) {
    // The field is written directly, so detailActivityJumper must stay non-private and in this
    // package.
    instance.detailActivityJumper = detailJumper;
  }
}
