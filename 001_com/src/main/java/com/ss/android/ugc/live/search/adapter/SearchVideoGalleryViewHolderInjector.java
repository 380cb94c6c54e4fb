/*
 * Dagger members injector that takes one DetailIntentFactory from its provider on each
 * injectMembers call and assigns it to the holder's detailJumper field.
 * SearchVideoGalleryViewHolder calls injectMembers in its constructor, so the field is set before
 * bind or any click.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchVideoGalleryViewHolderInjector implements MembersInjector<SearchVideoGalleryViewHolder> {
  private final Provider<DetailIntentFactory> detailJumperProvider;

  public SearchVideoGalleryViewHolderInjector(Provider<DetailIntentFactory> detailJumperProvider) {
    this.detailJumperProvider = detailJumperProvider;
  }

  @Override
  public void injectMembers(SearchVideoGalleryViewHolder instance) {
    injectDetailActivityJumper(instance, detailJumperProvider.get());
  }

  public static MembersInjector<SearchVideoGalleryViewHolder> create(
      Provider<DetailIntentFactory> detailJumperProvider) {
    return new SearchVideoGalleryViewHolderInjector(detailJumperProvider);
  }

  /**
   * Writes the field directly, which works because the holder's detailJumper is not private and
   * both classes share a package.
   */
  public static void injectDetailActivityJumper(SearchVideoGalleryViewHolder instance,
      DetailIntentFactory detailJumper) {
    instance.detailJumper = detailJumper;
  }
}
