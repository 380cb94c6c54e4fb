/*
 * Fills four dependencies of a SearchMediaViewHolder from Providers. The user center and login
 * pass through FollowViewHolderInjector's static setters, which accept this holder type. The
 * DetailIntentFactory and the SearchVideoGalleryViewHolder injector go into the holder's own
 * detailService and membersInjector fields. injectMembers fetches each provider once per call, in
 * the same order the constructor takes them.
 */
package com.ss.android.ugc.live.search.adapter;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchMediaViewHolder_MembersInjector implements MembersInjector<SearchMediaViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  private final Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider;

  public SearchMediaViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider, Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider) {
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.detailActivityJumperProvider = detailActivityJumperProvider;
    this.videoGalleryMembersInjectorProvider = videoGalleryMembersInjectorProvider;
  }

  public static MembersInjector<SearchMediaViewHolder> create(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<MembersInjector<SearchVideoGalleryViewHolder>> videoGalleryMembersInjectorProvider) {
    return new SearchMediaViewHolder_MembersInjector(userCenterProvider, loginProvider, detailActivityJumperProvider, videoGalleryMembersInjectorProvider);
  }

  @Override
  public void injectMembers(SearchMediaViewHolder instance) {
    // The user center and login are handed to FollowViewHolderInjector rather than assigned here,
    // so its setters decide which fields receive them.
    FollowViewHolderInjector.injectUserCenter(instance, userCenterProvider.get());
    FollowViewHolderInjector.injectLogin(instance, loginProvider.get());
    // Each get() is a fresh request to the provider. Whether the same object comes back each time
    // depends on how that provider was bound.
    injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
    injectVideoGalleryViewUnitMembersInjector(instance, videoGalleryMembersInjectorProvider.get());
  }

  public static void injectDetailActivityJumper(SearchMediaViewHolder instance,
      DetailIntentFactory detailActivityJumper) {
    instance.detailService = detailActivityJumper;
  }

  /**
   * Stores the injector itself, not an injected holder, so no gallery holder is injected at this
   * point.
   */
  public static void injectVideoGalleryViewUnitMembersInjector(SearchMediaViewHolder instance,
      MembersInjector<SearchVideoGalleryViewHolder> videoGalleryViewUnitMembersInjector) {
    instance.membersInjector = videoGalleryViewUnitMembersInjector;
  }
}
