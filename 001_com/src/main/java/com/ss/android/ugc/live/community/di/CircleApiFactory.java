/*
 * Supplies the CircleApi binding. On each get() it takes a ServiceFactory from its provider and
 * hands it to provideCircleApi on the stored CircleModule, which asks the ServiceFactory for a
 * CircleApi. A null result is rejected.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.model.api.CircleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleApiFactory implements Factory<CircleApi> {
  private final CircleModule module;

  private final Provider<ServiceFactory> apiProvider;

  public CircleApiFactory(CircleModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CircleApi get() {
    return provideCircleApi(module, apiProvider.get());
  }

  public static CircleApiFactory create(CircleModule module,
      Provider<ServiceFactory> apiProvider) {
    return new CircleApiFactory(module, apiProvider);
  }

  public static CircleApi provideCircleApi(CircleModule instance, ServiceFactory api) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers never receive a null CircleApi.
    return Preconditions.checkNotNull(instance.provideCircleApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
