/*
 * Fills DetailMediaBlock's two injected fields, userCenter and feedDataManager. injectMembers
 * takes one object from each provider on every call and hands it to the matching static setter.
 * The setters can also be called directly with ready objects, because the fields are
 * package-visible.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailMediaBlockMembersInjector implements MembersInjector<DetailMediaBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  public DetailMediaBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {
    this.userCenterProvider = userCenterProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
  }

  public static MembersInjector<DetailMediaBlock> create(Provider<IUserCenter> userCenterProvider,
      Provider<FeedDataManager> feedDataManagerProvider) {
    return new DetailMediaBlockMembersInjector(userCenterProvider, feedDataManagerProvider);
  }

  @Override
  public void injectMembers(DetailMediaBlock instance) {
    // Each call asks the providers again, so whether blocks share an instance depends on how the
    // providers are scoped.
    injectUserCenter(instance, userCenterProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
  }

  public static void injectUserCenter(DetailMediaBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectFeedDataManager(DetailMediaBlock instance,
      FeedDataManager feedDataManager) {
    instance.feedDataManager = feedDataManager;
  }
}
