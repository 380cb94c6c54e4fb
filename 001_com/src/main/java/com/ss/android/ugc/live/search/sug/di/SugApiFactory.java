/*
 * Dagger factory that builds SugApi by handing the ServiceFactory from its provider to the static
 * SugModule.sugApi; a null result raises a NullPointerException with the fixed message.
 */
package com.ss.android.ugc.live.search.sug.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.search.sug.model.api.SugApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SugApiFactory implements Factory<SugApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  public SugApiFactory(Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SugApi get() {
    // The ServiceFactory is fetched from its provider on every get() call.
    return provideSugApi(retrofitProvider.get());
  }

  public static SugApiFactory create(Provider<ServiceFactory> retrofitProvider) {
    return new SugApiFactory(retrofitProvider);
  }

  public static SugApi provideSugApi(ServiceFactory retrofit) {
    return Preconditions.checkNotNull(SugModule.sugApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
