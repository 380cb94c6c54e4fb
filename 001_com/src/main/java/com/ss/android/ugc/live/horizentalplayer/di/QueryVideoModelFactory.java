/*
 * Builds the query ViewModel for Dagger by passing a VideoCheckOperateApi, taken from its Provider
 * at call time, to HorizontalPlayerModule's provideQueryVideoModel. The static create and provide
 * methods let callers build the factory or the model directly, without going through get().
 */
package com.ss.android.ugc.live.horizentalplayer.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.horizentalplayer.api.VideoCheckOperateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QueryVideoModelFactory implements Factory<ViewModel> {
  private final HorizontalPlayerModule module;

  private final Provider<VideoCheckOperateApi> apiProvider;

  public QueryVideoModelFactory(HorizontalPlayerModule module,
      Provider<VideoCheckOperateApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ViewModel get() {
    return provideQueryVideoModel(module, apiProvider.get());
  }

  public static QueryVideoModelFactory create(HorizontalPlayerModule module,
      Provider<VideoCheckOperateApi> apiProvider) {
    return new QueryVideoModelFactory(module, apiProvider);
  }

  public static ViewModel provideQueryVideoModel(HorizontalPlayerModule instance,
      VideoCheckOperateApi api) {
    // Fails fast with a NullPointerException if the module returns null, instead of passing a null
    // ViewModel to the code being injected.
    return Preconditions.checkNotNull(instance.provideQueryVideoModel(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
