/*
 * Supplies a ViewModel from VideoChatModule.provideVideoUploadViewModel, given an IUserCenter and
 * a FeedItemRepository of FeedItem. Both come from their providers on each get call, userCenter
 * first.
 */
package com.ss.android.ugc.live.videochat;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoUploadViewModelFactory implements Factory<ViewModel> {
  private final VideoChatModule module;

  private final Provider<IUserCenter> userCenter;

  /**
   * Has the same repository type that UploadRepositoryFactory supplies. The repository is built or
   * looked up only when get runs.
   */
  private final Provider<FeedItemRepository<FeedItem>> uploadRepository;

  public VideoUploadViewModelFactory(
      VideoChatModule module,
      Provider<IUserCenter> userCenter,
      Provider<FeedItemRepository<FeedItem>> uploadRepository) {
    this.module = module;
    this.userCenter = userCenter;
    this.uploadRepository = uploadRepository;
  }

  @Override
  public ViewModel get() {
    // If either provider throws, the module method is not reached and no ViewModel is created.
    return provideVideoUploadViewModel(module, userCenter.get(), uploadRepository.get());
  }

  public static VideoUploadViewModelFactory create(
      VideoChatModule module,
      Provider<IUserCenter> userCenter,
      Provider<FeedItemRepository<FeedItem>> uploadRepository) {
    return new VideoUploadViewModelFactory(module, userCenter, uploadRepository);
  }

  public static ViewModel provideVideoUploadViewModel(
      VideoChatModule instance,
      IUserCenter userCenter,
      FeedItemRepository<FeedItem> uploadRepository) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideVideoUploadViewModel(userCenter, uploadRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
