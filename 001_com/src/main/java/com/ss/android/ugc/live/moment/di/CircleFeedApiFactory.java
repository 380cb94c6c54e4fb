/*
 * Builds the CircleFeedApi binding. Each get() resolves a ServiceFactory from its provider and
 * hands it to FeedViewModelModule.provideCircleFeedApi, which wraps the created service in
 * MocCircleFeedApi; a null result is rejected.
 */
package com.ss.android.ugc.live.moment.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedApiFactory implements Factory<CircleFeedApi>  {
  private final MomentModule.FeedViewModelModule module;

  private final Provider<ServiceFactory> apiProvider;

  public CircleFeedApiFactory(MomentModule.FeedViewModelModule module,
      Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleFeedApi get() {
    // The ServiceFactory is resolved here on each call, not in the constructor, so every get()
    // uses whatever instance the provider yields at that moment.
    return provideCircleFeedApi(module, apiProvider.get());
  }

  public static CircleFeedApiFactory create(MomentModule.FeedViewModelModule module,
      Provider<ServiceFactory> apiProvider) {
    return new CircleFeedApiFactory(module, apiProvider);
  }

  public static CircleFeedApi provideCircleFeedApi(MomentModule.FeedViewModelModule instance,
      ServiceFactory apiProvider) {
    return Preconditions.checkNotNull(instance.provideCircleFeedApi(apiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
