/*
 * Dagger factory for FeedApi. It holds providers for the service factory, the minor-status manager
 * and the data preloader. get() resolves all three and hands them to
 * ProfileFeedApiModule.provideFeedApi.
 */
package com.ss.android.ugc.live.profile.di;

import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.preload.DataPreloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedApiFactory implements Factory<FeedApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  private final Provider<MinorStatusManager> secondaryProvider;

  private final Provider<DataPreloader> tertiaryProvider;

  @Override
  public FeedApi get() {
    // Each call resolves the providers again and builds a new FeedApi; this class caches no
    // instance.
    return provideFeedApi(retrofitProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }

  public static FeedApiFactory create(Provider<ServiceFactory> retrofitProvider,
      Provider<MinorStatusManager> secondaryProvider, Provider<DataPreloader> tertiaryProvider) {
    return new FeedApiFactory(retrofitProvider, secondaryProvider, tertiaryProvider);
  }

  public FeedApiFactory(Provider<ServiceFactory> retrofitProvider,
      Provider<MinorStatusManager> secondaryProvider, Provider<DataPreloader> tertiaryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static FeedApi provideFeedApi(ServiceFactory retrofit, MinorStatusManager minorManager,
      DataPreloader dataPreloader) {
    // The module method must not return null; a null result fails here with the given message
    // rather than being injected.
    return Preconditions.checkNotNull(ProfileFeedApiModule.provideFeedApi(retrofit, minorManager, dataPreloader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
