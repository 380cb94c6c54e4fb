/*
 * Provides a ViewHolderFactory that CommunityModule builds from a PublishNotifyService.
 * PicItemFactory and VideoItemFactory pass a MembersInjector instead.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoUploadViewHolderFactory implements Factory<ViewHolderFactory> {
  private final CommunityModule module;

  private final Provider<PublishNotifyService> publishModelProvider;

  public VideoUploadViewHolderFactory(CommunityModule module,
      Provider<PublishNotifyService> publishModelProvider) {
    this.module = module;
    this.publishModelProvider = publishModelProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The PublishNotifyService is fetched on every call. Whether the same service returns depends
    // on its binding's scope.
    return provideVideoUploadViewHolder(module, publishModelProvider.get());
  }

  public static VideoUploadViewHolderFactory create(CommunityModule module,
      Provider<PublishNotifyService> publishModelProvider) {
    return new VideoUploadViewHolderFactory(module, publishModelProvider);
  }

  public static ViewHolderFactory provideVideoUploadViewHolder(CommunityModule instance,
      PublishNotifyService publishModel) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoUploadViewHolder(publishModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
