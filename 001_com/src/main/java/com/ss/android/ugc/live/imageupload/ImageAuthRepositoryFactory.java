/*
 * Lets Dagger build ImageAuthKeyRepository from ImageAuthKeyApi: get() resolves the API provider
 * and hands the API to ImageUploadModule.getImageAuthRepository. The static create and provide
 * methods give other wiring a way to build the factory or call the module directly.
 */
package com.ss.android.ugc.live.imageupload;

import com.ss.android.ugc.core.upload.ImageAuthKeyApi;
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageAuthRepositoryFactory implements Factory<ImageAuthKeyRepository> {
  private final ImageUploadModule module;

  private final Provider<ImageAuthKeyApi> imageAuthKeyApiProvider;

  public ImageAuthRepositoryFactory(ImageUploadModule module,
      Provider<ImageAuthKeyApi> imageAuthKeyApiProvider) {
    this.module = module;
    this.imageAuthKeyApiProvider = imageAuthKeyApiProvider;
  }

  @Override
  public ImageAuthKeyRepository get() {
    return getImageAuthRepository(module, imageAuthKeyApiProvider.get());
  }

  public static ImageAuthRepositoryFactory create(ImageUploadModule module,
      Provider<ImageAuthKeyApi> imageAuthKeyApiProvider) {
    return new ImageAuthRepositoryFactory(module, imageAuthKeyApiProvider);
  }

  public static ImageAuthKeyRepository getImageAuthRepository(ImageUploadModule instance,
      ImageAuthKeyApi imageAuthKeyApi) {
    // The module must not return null; if it does, checkNotNull throws a NullPointerException with
    // this message instead of injecting null.
    return Preconditions.checkNotNull(instance.getImageAuthRepository(imageAuthKeyApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
