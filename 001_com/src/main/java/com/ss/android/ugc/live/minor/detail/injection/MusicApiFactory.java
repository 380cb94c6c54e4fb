/*
 * Supplies MusicApi by passing a ServiceFactory, taken from its provider, to
 * MinorDetailBlockModule.provideMuiscApi. On each get() the ServiceFactory is resolved and handed,
 * with the held module, to the static method, which turns a null result into NullPointerException.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.music.api.MusicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicApiFactory implements Factory<MusicApi> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<ServiceFactory> retrofitServiceProvider;

  public MusicApiFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<ServiceFactory> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public MusicApi get() {
    // The ServiceFactory is looked up again on every get(); any caching belongs to the provider or
    // to the scoping around this factory.
    return provideMuiscApi(module, retrofitServiceProvider.get());
  }

  public static MusicApiFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<ServiceFactory> retrofitServiceProvider) {
    return new MusicApiFactory(module, retrofitServiceProvider);
  }

  public static MusicApi provideMuiscApi(MinorDetailModule.MinorDetailBlockModule instance,
      ServiceFactory retrofitService) {
    return Preconditions.checkNotNull(instance.provideMuiscApi(retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
