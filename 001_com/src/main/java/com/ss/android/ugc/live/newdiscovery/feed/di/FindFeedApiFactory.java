/*
 * Creates the FindFeedApi by passing the shared ServiceFactory to
 * FindFeedModule.FindFeedDataModule.provideFindFeedApi. Its result type is the one
 * FindFeedRepositoryFactory takes as its API input.
 */
package com.ss.android.ugc.live.newdiscovery.feed.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.feed.api.FindFeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FindFeedApiFactory implements Factory<FindFeedApi> {
  private final FindFeedModule.FindFeedDataModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public FindFeedApi get() {
    // The ServiceFactory is resolved on each call, and no result is kept between calls.
    return provideFindFeedApi(module, retrofitProvider.get());
  }

  public FindFeedApiFactory(FindFeedModule.FindFeedDataModule module,
                            Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static FindFeedApiFactory create(FindFeedModule.FindFeedDataModule module,
                                          Provider<ServiceFactory> retrofitProvider) {
    return new FindFeedApiFactory(module, retrofitProvider);
  }

  public static FindFeedApi provideFindFeedApi(FindFeedModule.FindFeedDataModule instance,
                                               ServiceFactory retrofitProvider) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFindFeedApi(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
