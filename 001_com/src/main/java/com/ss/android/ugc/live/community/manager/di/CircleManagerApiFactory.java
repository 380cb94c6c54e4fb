/*
 * Dagger factory that produces a CircleManagerApi by passing a ServiceFactory from the injected
 * provider to CircleManagerModule's provideCircleManagerApi method.
 */
package com.ss.android.ugc.live.community.manager.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.manager.repository.CircleManagerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleManagerApiFactory implements Factory<CircleManagerApi> {
  private final CircleManagerModule module;

  private final Provider<ServiceFactory> apiClientProvider;

  public CircleManagerApiFactory(CircleManagerModule module,
      Provider<ServiceFactory> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override public CircleManagerApi get() {
    // This class caches nothing, so every get fetches a ServiceFactory and asks the module again.
    return provideCircleManagerApi(module, apiClientProvider.get());
  }

  public static CircleManagerApiFactory create(CircleManagerModule module,
      Provider<ServiceFactory> apiClientProvider) {
    return new CircleManagerApiFactory(module, apiClientProvider);
  }

  public static CircleManagerApi provideCircleManagerApi(CircleManagerModule instance,
      ServiceFactory apiClient) {
    // A null result from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCircleManagerApi(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
