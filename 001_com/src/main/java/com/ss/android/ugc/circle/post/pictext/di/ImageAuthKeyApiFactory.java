/*
 * Dagger factory for ImageAuthKeyApi: each get() resolves a ServiceFactory and passes it to the
 * module's provider method.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageAuthKeyApiFactory implements Factory<ImageAuthKeyApi> {
  private final javax.inject.Provider<ServiceFactory> retrofitProvider;

  @Override
  public ImageAuthKeyApi get() {
    return provideImageAuthKeyApi(retrofitProvider.get());
  }

  public ImageAuthKeyApiFactory(javax.inject.Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Builds a new factory on each call.
   */
  public static ImageAuthKeyApiFactory create(
      javax.inject.Provider<ServiceFactory> retrofitProvider) {
    return new ImageAuthKeyApiFactory(retrofitProvider);
  }

  /**
   * Delegates to PicTextPostModule, which calls retrofit.create; a null result makes checkNotNull
   * throw NullPointerException with the given message instead of injecting null.
   */
  public static ImageAuthKeyApi provideImageAuthKeyApi(ServiceFactory retrofit) {
    return Preconditions.checkNotNull(PicTextPostModule.provideImageAuthKeyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
