/*
 * Fills a SearchCircleViewHolder's feedRouter field with a DetailIntentFactory taken from a
 * Provider. Dagger calls injectMembers, and the static injectDetailActivityJumper lets callers set
 * the field directly.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCircleViewHolder_MembersInjector implements MembersInjector<SearchCircleViewHolder> {
  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  public SearchCircleViewHolder_MembersInjector(
      Provider<DetailIntentFactory> detailActivityJumperProvider) {
    this.detailActivityJumperProvider = detailActivityJumperProvider;
  }

  public static MembersInjector<SearchCircleViewHolder> create(
      Provider<DetailIntentFactory> detailActivityJumperProvider) {
    return new SearchCircleViewHolder_MembersInjector(detailActivityJumperProvider);
  }

  @Override
  public void injectMembers(SearchCircleViewHolder instance) {
    // The provider is asked again on each injection, so whether holders share one factory depends
    // on how that provider was bound.
    injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
  }

  public static void injectDetailActivityJumper(SearchCircleViewHolder instance,
      DetailIntentFactory detailActivityJumper) {
    instance.feedRouter = detailActivityJumper;
  }
}
