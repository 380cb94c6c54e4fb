/*
 * Builds a FeedItemRepository of FeedItem by handing a ShortVideoClient and an IUserCenter to
 * VideoChatModule.repository. Both are taken from their providers only inside get, in that order.
 * The static repository method adds the non-null check. VideoUploadViewModelFactory takes a
 * provider of this same repository type.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadRepositoryFactory implements Factory<FeedItemRepository<FeedItem>> {
  private final VideoChatModule module;

  private final Provider<ShortVideoClient> shortVideoClient;

  private final Provider<IUserCenter> userCenter;

  public UploadRepositoryFactory(
      VideoChatModule module,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<IUserCenter> userCenter) {
    this.module = module;
    this.shortVideoClient = shortVideoClient;
    this.userCenter = userCenter;
  }

  @Override
  public FeedItemRepository<FeedItem> get() {
    // shortVideoClient is resolved before userCenter. If either provider throws, the module is
    // never called.
    return repository(module, shortVideoClient.get(), userCenter.get());
  }

  public static UploadRepositoryFactory create(
      VideoChatModule module,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<IUserCenter> userCenter) {
    return new UploadRepositoryFactory(module, shortVideoClient, userCenter);
  }

  public static FeedItemRepository<FeedItem> repository(
      VideoChatModule instance,
      ShortVideoClient shortVideoClient,
      IUserCenter userCenter) {
    // Throws a NullPointerException with this message when the module returns a null repository.
    return Preconditions.checkNotNull(
        instance.repository(shortVideoClient, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
