/*
 * Dagger factory with no inputs that returns the upload service from CommentModule2's static
 * method and is kept as one shared instance; a null from that method raises a NullPointerException
 * carrying the message shown.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadServiceFactory2 implements Factory<IUploadService> {
  private static final UploadServiceFactory2 INSTANCE = new UploadServiceFactory2();

  public static UploadServiceFactory2 create() {
    return INSTANCE;
  }

  @Override
  public IUploadService get() {
    return provideUploadService();
  }

  public static IUploadService provideUploadService() {
    return Preconditions.checkNotNull(
        CommentModule2.provideUploadService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
