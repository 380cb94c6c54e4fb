/*
 * Lets Dagger obtain ImageAuthKeyApi by passing the ServiceFactory from its provider to
 * ImageUploadModule.getImageAuthKeyApi; that API type is what ImageAuthRepositoryFactory and
 * ImageUploaderFactory consume. Each get() resolves the provider and calls the module anew.
 */
package com.ss.android.ugc.live.imageupload;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageAuthKeyApiFactory implements Factory<ImageAuthKeyApi> {
  private final ImageUploadModule module;

  private final Provider<ServiceFactory> apiProvider;

  public ImageAuthKeyApiFactory(ImageUploadModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ImageAuthKeyApi get() {
    return getImageAuthKeyApi(module, apiProvider.get());
  }

  public static ImageAuthKeyApiFactory create(ImageUploadModule module,
      Provider<ServiceFactory> apiProvider) {
    return new ImageAuthKeyApiFactory(module, apiProvider);
  }

  public static ImageAuthKeyApi getImageAuthKeyApi(ImageUploadModule instance,
      ServiceFactory api) {
    // checkNotNull converts a null API from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getImageAuthKeyApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
