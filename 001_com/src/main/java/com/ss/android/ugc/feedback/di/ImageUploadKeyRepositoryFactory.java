/*
 * Dagger factory that supplies an ImageUploadKeyRepository: it takes an ImageUploadKeyApi from its
 * provider and hands it to ImageUploadKeyModule, which wraps it in a new repository.
 */
package com.ss.android.ugc.feedback.di;

import com.ss.android.ugc.feedback.api.ImageUploadKeyApi;
import com.ss.android.ugc.feedback.repository.ImageUploadKeyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageUploadKeyRepositoryFactory implements Factory<ImageUploadKeyRepository> {
  private final Provider<ImageUploadKeyApi> apiProvider;

  public ImageUploadKeyRepositoryFactory(Provider<ImageUploadKeyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ImageUploadKeyRepository get() {
    // Builds a fresh repository on every call, because the module constructs one each time and
    // nothing here caches it.
    return provideImageUploadKeyRepository(apiProvider.get());
  }

  public static ImageUploadKeyRepositoryFactory create(Provider<ImageUploadKeyApi> apiProvider) {
    return new ImageUploadKeyRepositoryFactory(apiProvider);
  }

  public static ImageUploadKeyRepository provideImageUploadKeyRepository(ImageUploadKeyApi api) {
    // A null result fails at once with a NullPointerException.
    return Preconditions.checkNotNull(ImageUploadKeyModule.provideImageUploadKeyRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
