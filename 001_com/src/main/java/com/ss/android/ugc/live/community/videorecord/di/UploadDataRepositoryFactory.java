/*
 * Builds the CommunityFeedItem upload-list repository for injection by forwarding a
 * ShortVideoClient and an IUserCenter from its providers to
 * CircleVideoUploadModule.provideIUploadDataRepository. The static helper wraps that call in a
 * null check with a fixed message. This factory does not cache: since the module method creates a
 * new UploadListManager per call, each get() builds a fresh repository.
 */
package com.ss.android.ugc.live.community.videorecord.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadDataRepositoryFactory implements Factory<FeedItemRepository<CommunityFeedItem>> {
  private final Provider<ShortVideoClient> shortVideoClientProvider;
  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public FeedItemRepository<CommunityFeedItem> get() {
    return provideIUploadDataRepository(shortVideoClientProvider.get(), userCenterProvider.get());
  }

  public static UploadDataRepositoryFactory create(
      Provider<ShortVideoClient> shortVideoClientProvider,
      Provider<IUserCenter> userCenterProvider) {
    // Equivalent to the public constructor; it only forwards the two providers.
    return new UploadDataRepositoryFactory(shortVideoClientProvider, userCenterProvider);
  }

  public UploadDataRepositoryFactory(Provider<ShortVideoClient> shortVideoClientProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.shortVideoClientProvider = shortVideoClientProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static FeedItemRepository<CommunityFeedItem> provideIUploadDataRepository(
      ShortVideoClient shortVideoClient, IUserCenter userCenter) {
    // Usable without a factory instance; a null from the module throws here rather than reaching
    // the caller.
    return Preconditions.checkNotNull(CircleVideoUploadModule.provideIUploadDataRepository(shortVideoClient, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
