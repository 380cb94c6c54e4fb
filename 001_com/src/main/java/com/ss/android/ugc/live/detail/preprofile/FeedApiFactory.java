/*
 * Dagger factory that yields a FeedApi: get() pulls a ServiceFactory from the injected provider
 * and passes it to provideFeedApi, which delegates to PreProfileModule and rejects a null result.
 */
package com.ss.android.ugc.live.detail.preprofile;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedApiFactory implements Factory<FeedApi> {
  /**
   * Queried anew on each get(), so this factory itself caches nothing between calls.
   */
  private final Provider<ServiceFactory> provider;

  public FeedApiFactory(Provider<ServiceFactory> provider) {
    this.provider = provider;
  }

  @Override
  public FeedApi get() {
    return provideFeedApi(provider.get());
  }

  public static FeedApiFactory create(Provider<ServiceFactory> provider) {
    return new FeedApiFactory(provider);
  }

  public static FeedApi provideFeedApi(ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(PreProfileModule.provideFeedApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
