/*
 * Dagger factory for PicTextPostManager whose get() resolves a repository and an upload service
 * and forwards both to PicTextPostModule.providePicTextPostService.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepository;
import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicTextPostQueueFactory implements Factory<PicTextPostManager> {
  private final javax.inject.Provider<PicTextPostRepository> repositoryProvider;

  private final javax.inject.Provider<IUploadService> uploadServiceProvider;

  @Override
  public PicTextPostManager get() {
    // The repository is resolved before the upload service, so a failure while building the
    // repository stops before any UploadService is made.
    return providePicTextPostService(repositoryProvider.get(), uploadServiceProvider.get());
  }

  public PicTextPostQueueFactory(javax.inject.Provider<PicTextPostRepository> repositoryProvider,
      javax.inject.Provider<IUploadService> uploadServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  /**
   * Stores both providers without calling them.
   */
  public static PicTextPostQueueFactory create(
      javax.inject.Provider<PicTextPostRepository> repositoryProvider,
      javax.inject.Provider<IUploadService> uploadServiceProvider) {
    return new PicTextPostQueueFactory(repositoryProvider, uploadServiceProvider);
  }

  /**
   * Named after the module method, not the class; the result from PicTextPostManager.getService
   * goes through checkNotNull, which throws NullPointerException with this message on null.
   */
  public static PicTextPostManager providePicTextPostService(PicTextPostRepository repository,
      IUploadService uploadService) {
    return Preconditions.checkNotNull(PicTextPostModule.providePicTextPostService(repository, uploadService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
