/*
 * Dagger factory for PicTextPostApi that resolves a ServiceFactory on every get() and lets
 * PicTextPostModule build the API from it.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostApi;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicTextPostApiFactory implements Factory<PicTextPostApi> {
  private final javax.inject.Provider<ServiceFactory> retrofitProvider;

  @Override
  public PicTextPostApi get() {
    return providePicTextPostApi(retrofitProvider.get());
  }

  public PicTextPostApiFactory(javax.inject.Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Only stores the provider; no ServiceFactory is requested until get() is called.
   */
  public static PicTextPostApiFactory create(
      javax.inject.Provider<ServiceFactory> retrofitProvider) {
    return new PicTextPostApiFactory(retrofitProvider);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with this message, so
   * consumers never receive a null PicTextPostApi.
   */
  public static PicTextPostApi providePicTextPostApi(ServiceFactory retrofit) {
    return Preconditions.checkNotNull(PicTextPostModule.providePicTextPostApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
