/*
 * Hands a CircleFeedFilterViewHolder an injector for FilterUserViewHolder, an injector for
 * CircleVideoViewUnit and a MediaDetailActionModel. injectMembers calls get() once per provider
 * for each holder and stores each result in the matching field. Because injectors rather than
 * injected objects are stored, the user row and video unit are filled only when the holder runs
 * these injectors on them.
 */
package com.ss.android.ugc.live.community.filter.ui;

import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CircleVideoViewUnit;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleVideoFilterMembersInjector implements MembersInjector<CircleFeedFilterViewHolder> {
  private final Provider<MembersInjector<FilterUserViewHolder>> operatorInjectorProvider;

  /**
   * Supplies the injector later stored in the holder's videoInjector field; this class never calls
   * injectMembers on it.
   */
  private final Provider<MembersInjector<CircleVideoViewUnit>> videoInjectorProvider;

  private final Provider<MediaDetailActionModel> detailRepositoryProvider;

  public CircleVideoFilterMembersInjector(
      Provider<MembersInjector<FilterUserViewHolder>> operatorInjectorProvider,
      Provider<MembersInjector<CircleVideoViewUnit>> videoInjectorProvider,
      Provider<MediaDetailActionModel> detailRepositoryProvider) {
    this.operatorInjectorProvider = operatorInjectorProvider;
    this.videoInjectorProvider = videoInjectorProvider;
    this.detailRepositoryProvider = detailRepositoryProvider;
  }

  public static MembersInjector<CircleFeedFilterViewHolder> create(
      Provider<MembersInjector<FilterUserViewHolder>> operatorInjectorProvider,
      Provider<MembersInjector<CircleVideoViewUnit>> videoInjectorProvider,
      Provider<MediaDetailActionModel> detailRepositoryProvider) {
    return new CircleVideoFilterMembersInjector(operatorInjectorProvider, videoInjectorProvider, detailRepositoryProvider);
  }

  @Override
  public void injectMembers(CircleFeedFilterViewHolder instance) {
    // The provider values are fetched one by one, so a provider that throws stops the rest and
    // leaves later fields unset.
    injectOperatorInjector(instance, operatorInjectorProvider.get());
    injectVideoInjector(instance, videoInjectorProvider.get());
    injectDetailRepository(instance, detailRepositoryProvider.get());
  }

  public static void injectDetailRepository(CircleFeedFilterViewHolder instance, MediaDetailActionModel detailRepository) {
    instance.detailRepository = detailRepository;
  }

  public static void injectOperatorInjector(CircleFeedFilterViewHolder instance,
      MembersInjector<FilterUserViewHolder> operatorInjector) {
    instance.operatorInjector = operatorInjector;
  }

  /**
   * Plain field assignment with no null check; a null injector is stored as given.
   */
  public static void injectVideoInjector(CircleFeedFilterViewHolder instance,
      MembersInjector<CircleVideoViewUnit> videoInjector) {
    instance.videoInjector = videoInjector;
  }
}
