/*
 * Provides an IUploadService from the static CommunityModule.provideUploadService, so no module
 * instance is needed.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadServiceFactory implements Factory<IUploadService> {
  /**
   * The factory holds no state, so one shared instance is enough; create() returns it every time.
   */
  private static final UploadServiceFactory INSTANCE = new UploadServiceFactory();

  @Override
  public IUploadService get() {
    return provideUploadService();
  }

  public static UploadServiceFactory create() {
    return INSTANCE;
  }

  public static IUploadService provideUploadService() {
    return Preconditions.checkNotNull(CommunityModule.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
