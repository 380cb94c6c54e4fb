/*
 * Supplies IUploadService from the static PoiModule2.provideUploadService. Because it has no
 * dependencies, create always returns the one shared INSTANCE.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadServiceFactory implements Factory<IUploadService> {
  private static final UploadServiceFactory INSTANCE = new UploadServiceFactory();

  @Override
  public IUploadService get() {
    return provideUploadService();
  }

  public static UploadServiceFactory create() {
    return INSTANCE;
  }

  public static IUploadService provideUploadService() {
    // A null service makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(PoiModule2.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
