/*
 * Provides a VideoCheckOperateApi to Dagger by passing a ServiceFactory to
 * HorizontalPlayerModule's provideApi. The two model factories in this package take this API
 * through their providers, so a change to how it is built reaches both of them.
 */
package com.ss.android.ugc.live.horizentalplayer.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.horizentalplayer.api.VideoCheckOperateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoCheckApiFactory implements Factory<VideoCheckOperateApi> {
  private final HorizontalPlayerModule module;

  private final Provider<ServiceFactory> apiProvider;

  public VideoCheckApiFactory(HorizontalPlayerModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoCheckOperateApi get() {
    // The ServiceFactory is resolved only here, at each get(), not when the factory is created.
    return provideApi(module, apiProvider.get());
  }

  public static VideoCheckApiFactory create(HorizontalPlayerModule module,
      Provider<ServiceFactory> apiProvider) {
    return new VideoCheckApiFactory(module, apiProvider);
  }

  public static VideoCheckOperateApi provideApi(HorizontalPlayerModule instance,
      ServiceFactory api) {
    // A null API from the module raises a NullPointerException with this message, rather than
    // reaching the ViewModels that use it.
    return Preconditions.checkNotNull(instance.provideApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
