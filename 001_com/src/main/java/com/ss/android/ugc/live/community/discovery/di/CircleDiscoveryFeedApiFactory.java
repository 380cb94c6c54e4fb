/*
 * Supplies the CircleFeedApi by passing a ServiceFactory to
 * DiscoveryModule.provideCircleDiscoveryFeedApi. get() resolves the ServiceFactory from its
 * Provider on each call and forwards both to the static provide method; create() is the static
 * counterpart of the constructor.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryFeedApiFactory implements Factory<CircleFeedApi> {
  private final DiscoveryModule module;

  /**
   * Called retrofit after the parameter it fills, but its type is the app's ServiceFactory; it is
   * read only when get() runs.
   */
  private final Provider<ServiceFactory> retrofitProvider;

  public CircleDiscoveryFeedApiFactory(DiscoveryModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleFeedApi get() {
    return provideCircleDiscoveryFeedApi(module, retrofitProvider.get());
  }

  public static CircleDiscoveryFeedApiFactory create(DiscoveryModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleDiscoveryFeedApiFactory(module, retrofitProvider);
  }

  public static CircleFeedApi provideCircleDiscoveryFeedApi(DiscoveryModule instance,
      ServiceFactory retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCircleDiscoveryFeedApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
