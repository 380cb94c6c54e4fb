/*
 * Dagger factory for the VideoUploadViewModel binding in UploadModule. get takes fresh values from
 * the IUserCenter and repository providers and passes them to
 * UploadModule.provideVideoUploadViewModel. Only the providers are stored, so every get call
 * returns a new view model.
 */
package com.ss.android.ugc.live.follow.publish;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoUploadViewModelFactory implements Factory<ViewModel> {
  private final Provider<IUserCenter> centerProvider;

  private final Provider<FeedItemRepository<FeedItem>> repositoryProvider;

  public VideoUploadViewModelFactory(Provider<IUserCenter> centerProvider, Provider<FeedItemRepository<FeedItem>> repositoryProvider) {
    this.centerProvider = centerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The user center provider is read before the repository provider, matching the module
    // method's parameter order.
    return provideVideoUploadViewModel(centerProvider.get(), repositoryProvider.get());
  }

  public static VideoUploadViewModelFactory create(Provider<IUserCenter> centerProvider, Provider<FeedItemRepository<FeedItem>> repositoryProvider) {
    return new VideoUploadViewModelFactory(centerProvider, repositoryProvider);
  }

  public static ViewModel provideVideoUploadViewModel(IUserCenter iUserCenter, FeedItemRepository<FeedItem> repository) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(UploadModule.provideVideoUploadViewModel(iUserCenter, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
