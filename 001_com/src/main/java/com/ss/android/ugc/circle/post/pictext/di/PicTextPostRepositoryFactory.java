/*
 * Dagger factory for PicTextPostRepository: each get() resolves the image auth key API, the post
 * API and the database, then lets PicTextPostModule combine them into a PicTextPostRepositoryImpl.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import com.ss.android.ugc.circle.post.pictext.cache.PicTextPostDatabase;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostApi;
import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostRepository;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicTextPostRepositoryFactory implements Factory<PicTextPostRepository> {
  private final javax.inject.Provider<ImageAuthKeyApi> imageAuthKeyApiProvider;

  private final javax.inject.Provider<PicTextPostApi> picTextPostApiProvider;

  private final javax.inject.Provider<PicTextPostDatabase> databaseProvider;

  @Override
  public PicTextPostRepository get() {
    // Arguments are resolved left to right, so the image auth key API is fetched first and the
    // database last; an exception in any provider aborts the whole get().
    return providePicTextRepository(imageAuthKeyApiProvider.get(), picTextPostApiProvider.get(), databaseProvider.get());
  }

  /**
   * create and the constructor take the three providers in the same order and only store them.
   */
  public static PicTextPostRepositoryFactory create(
      javax.inject.Provider<ImageAuthKeyApi> imageAuthKeyApiProvider,
      javax.inject.Provider<PicTextPostApi> picTextPostApiProvider,
      javax.inject.Provider<PicTextPostDatabase> databaseProvider) {
    return new PicTextPostRepositoryFactory(imageAuthKeyApiProvider, picTextPostApiProvider, databaseProvider);
  }

  public PicTextPostRepositoryFactory(
      javax.inject.Provider<ImageAuthKeyApi> imageAuthKeyApiProvider,
      javax.inject.Provider<PicTextPostApi> picTextPostApiProvider,
      javax.inject.Provider<PicTextPostDatabase> databaseProvider) {
    this.imageAuthKeyApiProvider = imageAuthKeyApiProvider;
    this.picTextPostApiProvider = picTextPostApiProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns null, so
   * callers never get a null repository.
   */
  public static PicTextPostRepository providePicTextRepository(ImageAuthKeyApi imageAuthKeyApi,
      PicTextPostApi api, PicTextPostDatabase database) {
    return Preconditions.checkNotNull(PicTextPostModule.providePicTextRepository(imageAuthKeyApi, api, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
