/*
 * Supplies the upload service from ReportModule's static method; the factory keeps no state, so
 * create hands back one shared instance, while each get call still builds a new UploadService.
 */
package com.ss.android.ugc.live.report.di;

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
    return Preconditions.checkNotNull(ReportModule.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
