/*
 * Gives a SearchMusicViewHolder a DetailIntentFactory, stored in detailService, and a
 * MembersInjector for SearchVideoGalleryViewHolder, stored in membersInjector, both taken from
 * Providers. injectMembers reads each provider once per holder and passes the values to the static
 * setters, which can also be called directly.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMusicViewHolder_MembersInjector implements MembersInjector<SearchMusicViewHolder> {
  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  /**
   * Supplies an injector rather than a gallery holder, so the music holder gets the means to
   * inject SearchVideoGalleryViewHolder instances, not one ready instance.
   */
  private final Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider;

  public SearchMusicViewHolder_MembersInjector(
      Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider) {
    this.detailActivityJumperProvider = detailActivityJumperProvider;
    this.videoGalleryMembersInjectorProvider = videoGalleryMembersInjectorProvider;
  }

  public static MembersInjector<SearchMusicViewHolder> create(
      Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider) {
    return new SearchMusicViewHolder_MembersInjector(detailActivityJumperProvider, videoGalleryMembersInjectorProvider);
  }

  @Override
  public void injectMembers(SearchMusicViewHolder instance) {
    // Each provider is asked anew per holder. If the first get() throws, membersInjector stays
    // unset.
    injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
    injectVideoGalleryViewUnitMembersInjector(instance, videoGalleryMembersInjectorProvider.get());
  }

  public static void injectDetailActivityJumper(SearchMusicViewHolder instance,
      DetailIntentFactory detailActivityJumper) {
    instance.detailService = detailActivityJumper;
  }

  public static void injectVideoGalleryViewUnitMembersInjector(SearchMusicViewHolder instance,
      MembersInjector<SearchVideoGalleryViewHolder> videoGalleryViewUnitMembersInjector) {
    instance.membersInjector = videoGalleryViewUnitMembersInjector;
  }
}
