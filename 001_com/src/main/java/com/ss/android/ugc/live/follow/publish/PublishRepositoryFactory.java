/*
 * Dagger factory that builds the upload FeedItemRepository by pulling a ShortVideoClient and an
 * IUserCenter from their providers and passing them to PublishModule.repository. The factory
 * stores only the two providers and no repository. Each get call therefore asks both providers
 * again and creates a new repository.
 */
package com.ss.android.ugc.live.follow.publish;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishRepositoryFactory implements Factory<FeedItemRepository<FeedItem>> {
  private final Provider<ShortVideoClient> clientProvider;

  private final Provider<IUserCenter> centerProvider;

  public PublishRepositoryFactory(Provider<ShortVideoClient> clientProvider, Provider<IUserCenter> centerProvider) {
    this.clientProvider = clientProvider;
    this.centerProvider = centerProvider;
  }

  @Override
  public FeedItemRepository<FeedItem> get() {
    // Provider values are fetched in argument order, client first and then user center.
    return repository(clientProvider.get(), centerProvider.get());
  }

  public static PublishRepositoryFactory create(Provider<ShortVideoClient> clientProvider, Provider<IUserCenter> centerProvider) {
    return new PublishRepositoryFactory(clientProvider, centerProvider);
  }

  public static FeedItemRepository<FeedItem> repository(ShortVideoClient shortVideoClient, IUserCenter iUserCenter) {
    // Throws NullPointerException with this message if the module method returns null; otherwise
    // returns its result unchanged.
    return Preconditions.checkNotNull(PublishModule.repository(shortVideoClient, iUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
