/*
 * Dagger factory for FeedApi that holds four providers. On each get it resolves them and delegates
 * to FeedApiModule.provideFeedApi, rejecting a null result.
 */
package com.ss.android.ugc.live.feed.api;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.fake.FakeStrategy;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedApiFactory implements Factory<FeedApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  private final Provider<FakeStrategy> feedStrategyProvider;

  private final Provider<PreFeedRepository> prefeedProvider;

  private final Provider<ActivityMonitor> monitorProvider;

  public FeedApiFactory(
      Provider<ServiceFactory> retrofitProvider,
      Provider<FakeStrategy> feedStrategyProvider,
      Provider<PreFeedRepository> prefeedProvider,
      Provider<ActivityMonitor> monitorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.feedStrategyProvider = feedStrategyProvider;
    this.prefeedProvider = prefeedProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public FeedApi get() {
    // This method caches nothing: each call resolves the four providers in field order and builds
    // a new FeedApi stack through FeedApiModule.
    return provideFeedApi(retrofitProvider.get(), feedStrategyProvider.get(), prefeedProvider.get(), monitorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it only stores the providers and resolves
   * none of them.
   */
  public static FeedApiFactory create(
      Provider<ServiceFactory> retrofitProvider,
      Provider<FakeStrategy> feedStrategyProvider,
      Provider<PreFeedRepository> prefeedProvider,
      Provider<ActivityMonitor> monitorProvider) {
    return new FeedApiFactory(retrofitProvider, feedStrategyProvider, prefeedProvider, monitorProvider);
  }

  public static FeedApi provideFeedApi(ServiceFactory retrofit, FakeStrategy feedStrategy, PreFeedRepository prefeed, ActivityMonitor monitor) {
    // The module method is static, so no module instance is needed; checkNotNull throws a
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(FeedApiModule.provideFeedApi(retrofit, feedStrategy, prefeed, monitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
