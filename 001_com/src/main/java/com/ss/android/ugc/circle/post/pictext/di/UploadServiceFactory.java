/*
 * Dagger factory for IUploadService that needs no inputs, so one shared instance serves every
 * create() call.
 */
package com.ss.android.ugc.circle.post.pictext.di;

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
    // The factory is shared, but each get() goes through the module and builds a new
    // UploadService.
    return provideUploadService();
  }

  public static IUploadService provideUploadService() {
    return Preconditions.checkNotNull(PicTextPostModule.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
