/*
 * Supplies an IUploadService; the factory holds no state, so create() always returns the one
 * shared INSTANCE. Each get() calls the static CommentModule.provideUploadService and rejects a
 * null result.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadServiceFactory implements Factory<IUploadService> {
  private static final UploadServiceFactory INSTANCE = new UploadServiceFactory();

  public static UploadServiceFactory create() {
    return INSTANCE;
  }

  @Override
  public IUploadService get() {
    return provideUploadService();
  }

  public static IUploadService provideUploadService() {
    return Preconditions.checkNotNull(CommentModule.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
