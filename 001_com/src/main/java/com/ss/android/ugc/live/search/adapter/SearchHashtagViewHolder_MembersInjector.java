/*
 * Gives a SearchHashtagViewHolder two dependencies from Providers: a MembersInjector for
 * SearchVideoGalleryViewHolder, stored in membersInjector, and a DetailIntentFactory, stored in
 * detailService. injectMembers reads each provider once per holder and hands the values to the
 * static setters, which callers can also use on their own.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHashtagViewHolder_MembersInjector implements MembersInjector<SearchHashtagViewHolder> {
  /**
   * Provides an injector object, not a gallery holder, so the hashtag holder receives the means to
   * inject SearchVideoGalleryViewHolder instances rather than one instance.
   */
  private final Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider;

  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  public SearchHashtagViewHolder_MembersInjector(
      Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider) {
    this.videoGalleryMembersInjectorProvider = videoGalleryMembersInjectorProvider;
    this.detailActivityJumperProvider = detailActivityJumperProvider;
  }

  public static MembersInjector<SearchHashtagViewHolder> create(
      Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider) {
    return new SearchHashtagViewHolder_MembersInjector(videoGalleryMembersInjectorProvider, detailActivityJumperProvider);
  }

  @Override
  public void injectMembers(SearchHashtagViewHolder instance) {
    // The two fields do not depend on each other, so the order of these calls does not matter. A
    // provider that throws leaves any later field unset.
    injectVideoGalleryViewUnitMembersInjector(instance, videoGalleryMembersInjectorProvider.get());
    injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
  }

  public static void injectVideoGalleryViewUnitMembersInjector(SearchHashtagViewHolder instance,
      MembersInjector<SearchVideoGalleryViewHolder> videoGalleryViewUnitMembersInjector) {
    instance.membersInjector = videoGalleryViewUnitMembersInjector;
  }

  public static void injectDetailActivityJumper(SearchHashtagViewHolder instance,
      DetailIntentFactory detailActivityJumper) {
    instance.detailService = detailActivityJumper;
  }
}
