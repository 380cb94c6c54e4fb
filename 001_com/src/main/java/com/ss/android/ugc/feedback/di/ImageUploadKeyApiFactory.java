/*
 * Dagger factory that supplies an ImageUploadKeyApi by taking a ServiceFactory from its provider
 * and passing it to ImageUploadKeyModule.
 */
package com.ss.android.ugc.feedback.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.feedback.api.ImageUploadKeyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageUploadKeyApiFactory implements Factory<ImageUploadKeyApi> {
  private final Provider<ServiceFactory> apiProvider;

  public ImageUploadKeyApiFactory(Provider<ServiceFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ImageUploadKeyApi get() {
    // Asks the provider for a ServiceFactory on every call and keeps nothing, so each get() goes
    // through the module again.
    return provideImageUploadKeyApi(apiProvider.get());
  }

  public static ImageUploadKeyApiFactory create(Provider<ServiceFactory> apiProvider) {
    return new ImageUploadKeyApiFactory(apiProvider);
  }

  public static ImageUploadKeyApi provideImageUploadKeyApi(ServiceFactory api) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(ImageUploadKeyModule.provideImageUploadKeyApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
