/*
 * Dagger factory that produces a CircleJoinApi by passing a ServiceFactory from the injected
 * provider to the CircleJoinModule's provideCircleManagerApi method.
 */
package com.ss.android.ugc.live.community.join.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.join.repository.CircleJoinApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleJoinApiFactory implements Factory<CircleJoinApi> {
  private final CircleJoinModule module;
  private final Provider<ServiceFactory> apiClientProvider;

  public CircleJoinApiFactory(CircleJoinModule module, Provider<ServiceFactory> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CircleJoinApi get() {
    // Nothing is kept between calls, so each get asks the provider for a ServiceFactory and asks
    // the module again.
    return provideCircleManagerApi(module, apiClientProvider.get());
  }

  public static CircleJoinApiFactory create(CircleJoinModule module,
      Provider<ServiceFactory> apiClientProvider) {
    return new CircleJoinApiFactory(module, apiClientProvider);
  }

  public static CircleJoinApi provideCircleManagerApi(CircleJoinModule instance,
      ServiceFactory apiClient) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null API.
    return Preconditions.checkNotNull(instance.provideCircleManagerApi(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
