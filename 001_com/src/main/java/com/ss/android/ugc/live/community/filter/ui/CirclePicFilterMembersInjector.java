/*
 * Prepares a FeedFilterViewHolder by handing it two member injectors and a MediaDetailActionModel.
 * injectMembers calls get() on each of the three providers once and assigns the results in order:
 * the FilterUserViewHolder injector, the CirclePicGalleryViewUnit injector, then the detail model.
 * The holder receives injectors, not injected objects, so a user row or gallery unit gets its
 * fields only when the holder applies these injectors to it.
 */
package com.ss.android.ugc.live.community.filter.ui;

import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CirclePicGalleryViewUnit;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePicFilterMembersInjector implements MembersInjector<FeedFilterViewHolder> {
  /**
   * Its injector is stored in the holder's operatorInjector field and is never run by this class.
   */
  private final Provider<MembersInjector<FilterUserViewHolder>> operatorInjectorProvider;

  private final Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryInjectorProvider;

  private final Provider<MediaDetailActionModel> detailRepositoryProvider;

  public CirclePicFilterMembersInjector(
      Provider<MembersInjector<FilterUserViewHolder>> operatorInjectorProvider,
      Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryInjectorProvider,
      Provider<MediaDetailActionModel> detailRepositoryProvider) {
    this.operatorInjectorProvider = operatorInjectorProvider;
    this.picGalleryInjectorProvider = picGalleryInjectorProvider;
    this.detailRepositoryProvider = detailRepositoryProvider;
  }

  public static MembersInjector<FeedFilterViewHolder> create(
      Provider<MembersInjector<FilterUserViewHolder>> operatorInjectorProvider,
      Provider<MembersInjector<CirclePicGalleryViewUnit>> picGalleryInjectorProvider,
      Provider<MediaDetailActionModel> detailRepositoryProvider) {
    return new CirclePicFilterMembersInjector(operatorInjectorProvider, picGalleryInjectorProvider, detailRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedFilterViewHolder instance) {
    // The three assignments are independent; reordering them changes nothing, since none reads a
    // field another one writes.
    injectOperatorInjector(instance, operatorInjectorProvider.get());
    injectPicGalleryInjector(instance, picGalleryInjectorProvider.get());
    injectDetailRepository(instance, detailRepositoryProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so callers can inject a single
   * dependency in any order.
   */
  public static void injectDetailRepository(FeedFilterViewHolder instance, MediaDetailActionModel detailRepository) {
    instance.detailRepository = detailRepository;
  }

  public static void injectOperatorInjector(FeedFilterViewHolder instance, MembersInjector<FilterUserViewHolder> operatorInjector) {
    instance.operatorInjector = operatorInjector;
  }

  public static void injectPicGalleryInjector(FeedFilterViewHolder instance, MembersInjector<CirclePicGalleryViewUnit> picGalleryInjector) {
    instance.picGalleryInjector = picGalleryInjector;
  }
}
