/*
 * Supplies ImageUploader instances to the dependency graph by pairing an ImageUploadModule with a
 * provider of ImageAuthKeyRepository. Each get() asks the provider for a repository and hands it
 * to the module's provideUploadManager. The static helper turns a null result into an exception
 * carrying the given message, so callers never receive null.
 */
package com.ss.android.chat.message.image.upload;

import com.ss.android.ugc.core.upload.ImageAuthKeyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory and provider for UploadManager
 */
public final class UploadManagerFactory implements Factory<ImageUploader> {

  private final ImageUploadModule module;
  /**
   * Supplies the auth key repository passed to the module on each get() call.
   */
  private final Provider<ImageAuthKeyRepository> uploadManagerProvider;

  public UploadManagerFactory(ImageUploadModule module, Provider<ImageAuthKeyRepository> provider) {
    this.module = module;
    this.uploadManagerProvider = provider;
  }

  @Override public ImageUploader get() {
    return provideUploadManager(module, uploadManagerProvider.get());
  }

  public static UploadManagerFactory create(ImageUploadModule module, Provider<ImageAuthKeyRepository> provider) {
    return new UploadManagerFactory(module, provider);
  }

  /**
   * Shared by get() and by direct callers; a null from the module fails here instead of
   * propagating.
   */
  public static ImageUploader provideUploadManager(ImageUploadModule instance, ImageAuthKeyRepository authKeyRepository) {
    return Preconditions.checkNotNull(instance.provideUploadManager(authKeyRepository),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
