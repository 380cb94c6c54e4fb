/*
 * Provides FeedApi as a Dagger Factory. get() fetches a ServiceFactory from its provider and has
 * the fragment module create the FeedApi service interface with it, throwing if the module returns
 * null.
 */
package com.ss.android.ugc.live.hashtag.union.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagFeedApiFactory implements Factory<FeedApi> {
  private final HashTagUnionModule.HashTagFragmentModule module;

  private final Provider<ServiceFactory> serviceProvider;

  public HashTagFeedApiFactory(HashTagUnionModule.HashTagFragmentModule module,
      Provider<ServiceFactory> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FeedApi get() {
    // Each call creates a new service; the per-fragment reuse declared on the module method comes
    // from the component wrapping this factory.
    return provideHashTagFeedApi(module, serviceProvider.get());
  }

  public static HashTagFeedApiFactory create(HashTagUnionModule.HashTagFragmentModule module,
      Provider<ServiceFactory> serviceProvider) {
    return new HashTagFeedApiFactory(module, serviceProvider);
  }

  public static FeedApi provideHashTagFeedApi(
      HashTagUnionModule.HashTagFragmentModule instance, ServiceFactory serviceFactory) {
    // The check throws NullPointerException with this message on a null service.
    return Preconditions.checkNotNull(instance.provideHashTagFeedApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
