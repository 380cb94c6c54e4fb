/*
 * Dagger members injector that sets four dependencies on a FollowEmptyRecommendUserViewHolder from
 * providers. User center and login are passed to FollowViewHolderInjector's static methods. The
 * detail intent factory and the feed data manager are written straight into the holder's own
 * @Inject fields by the static setters here. create and the public constructor build the same
 * injector around the same providers.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.followemptypagenew;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.search.adapter.FollowViewHolderInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowEmptyRecommendUserMembersInjector implements MembersInjector<FollowEmptyRecommendUserViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  /**
   * Each provider's get() runs once per call, in the order user center, login, detail factory,
   * feed data manager.
   */
  @Override
  public void injectMembers(FollowEmptyRecommendUserViewHolder instance) {
    FollowViewHolderInjector.injectUserCenter(instance, userCenterProvider.get());
    FollowViewHolderInjector.injectLogin(instance, loginProvider.get());
    injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
  }

  public static void injectDetailActivityJumper(FollowEmptyRecommendUserViewHolder instance,
      DetailIntentFactory detailActivityJumper) {
    instance.detailActivityJumper = detailActivityJumper;
  }

  public static void injectFeedDataManager(FollowEmptyRecommendUserViewHolder instance,
      FeedDataManager feedDataManager) {
    // The holder passes feedDataManager to DetailIntentFactory.with when a cover is opened without
    // a MediaClickListener, so injection must happen before the first click.
    instance.feedDataManager = feedDataManager;
  }

  public static MembersInjector<FollowEmptyRecommendUserViewHolder> create(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {
    return new FollowEmptyRecommendUserMembersInjector(userCenterProvider, loginProvider, detailActivityJumperProvider, feedDataManagerProvider);
  }

  public FollowEmptyRecommendUserMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider, Provider<DetailIntentFactory> detailActivityJumperProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.detailActivityJumperProvider = detailActivityJumperProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
  }
}
