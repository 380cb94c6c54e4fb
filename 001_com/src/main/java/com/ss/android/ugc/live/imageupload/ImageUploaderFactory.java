/*
 * Lets Dagger build ImageUploader from the same ImageAuthKeyApi type the repository factory uses:
 * get() resolves the API provider and passes it to ImageUploadModule.getHSImageUploader, calling
 * the module once per get().
 */
package com.ss.android.ugc.live.imageupload;

import com.ss.android.ugc.core.upload.ImageAuthKeyApi;
import com.ss.android.ugc.core.upload.ImageUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageUploaderFactory implements Factory<ImageUploader> {
  private final ImageUploadModule module;

  private final Provider<ImageAuthKeyApi> imageAuthKeyApiProvider;

  public ImageUploaderFactory(ImageUploadModule module,
      Provider<ImageAuthKeyApi> imageAuthKeyApiProvider) {
    this.module = module;
    this.imageAuthKeyApiProvider = imageAuthKeyApiProvider;
  }

  @Override
  public ImageUploader get() {
    return getHSImageUploader(module, imageAuthKeyApiProvider.get());
  }

  public static ImageUploaderFactory create(ImageUploadModule module,
      Provider<ImageAuthKeyApi> imageAuthKeyApiProvider) {
    return new ImageUploaderFactory(module, imageAuthKeyApiProvider);
  }

  public static ImageUploader getHSImageUploader(ImageUploadModule instance,
      ImageAuthKeyApi imageAuthKeyApi) {
    // A null from getHSImageUploader is rejected by checkNotNull with a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.getHSImageUploader(imageAuthKeyApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
