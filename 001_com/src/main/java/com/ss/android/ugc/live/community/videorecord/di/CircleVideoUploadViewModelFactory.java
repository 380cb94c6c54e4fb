/*
 * Produces the circle video upload ViewModel for injection. get() fetches a user center and the
 * CommunityFeedItem repository from its providers and passes them to the static
 * provideCircleVideoUploadViewModel. That helper calls CircleVideoUploadModule's provider method
 * and throws if it returns null. Because the module method constructs a new view model each time,
 * every get() yields a distinct instance.
 */
package com.ss.android.ugc.live.community.videorecord.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleVideoUploadViewModelFactory implements Factory<ViewModel> {
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<FeedItemRepository<CommunityFeedItem>> uploadDataRepositoryProvider;

  @Override
  public ViewModel get() {
    return provideCircleVideoUploadViewModel(userCenterProvider.get(), uploadDataRepositoryProvider.get());
  }

  public static CircleVideoUploadViewModelFactory create(
      Provider<IUserCenter> userCenterProvider,
      Provider<FeedItemRepository<CommunityFeedItem>> uploadDataRepositoryProvider) {
    // Equivalent to the public constructor; it only forwards the two providers.
    return new CircleVideoUploadViewModelFactory(userCenterProvider, uploadDataRepositoryProvider);
  }

  public CircleVideoUploadViewModelFactory(Provider<IUserCenter> userCenterProvider,
      Provider<FeedItemRepository<CommunityFeedItem>> uploadDataRepositoryProvider) {
    this.userCenterProvider = userCenterProvider;
    this.uploadDataRepositoryProvider = uploadDataRepositoryProvider;
  }

  public static ViewModel provideCircleVideoUploadViewModel(IUserCenter userCenter,
      FeedItemRepository<CommunityFeedItem> feedItemRepository) {
    // Static so it can be called without a factory instance; the null check turns a null from the
    // module into an immediate failure with a fixed message.
    return Preconditions.checkNotNull(CircleVideoUploadModule.provideCircleVideoUploadViewModel(userCenter, feedItemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
