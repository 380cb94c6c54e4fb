/*
 * Hands Dagger the IUploadService made by the module's provideUploadService. That method takes no
 * dependencies, so this factory holds only the module.
 */
package com.ss.android.ugc.circle.debate.create.di;

import com.ss.android.ugc.imageupload.IUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateUploadServiceFactory implements Factory<IUploadService> {
  private final CircleDebateCreateModule module;

  public CreateUploadServiceFactory(CircleDebateCreateModule module) {
    this.module = module;
  }

  @Override
  public IUploadService get() {
    return provideUploadService(module);
  }

  public static IUploadService provideUploadService(CircleDebateCreateModule circleDebateCreateModule) {
    return Preconditions.checkNotNull(
        circleDebateCreateModule.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CreateUploadServiceFactory create(CircleDebateCreateModule module) {
    return new CreateUploadServiceFactory(module);
  }
}
