/*
 * Dagger factory for the @PreFeedApi FeedApi binding declared in PreFeedModule. It holds one
 * provider per dependency and on each get() resolves them and forwards them to the static module
 * method. Gson is handed over as a Lazy rather than resolved, so it is only created if the
 * converter needs it.
 */
package com.ss.android.ugc.live.feed.prefeed;

import com.google.gson.Gson;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreFeedApiFactory implements Factory<FeedApi> {
  private final Provider<ServiceProvider> retrofitBuilderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  private final Provider<MarkUnReadApi> markUnReadApiProvider;

  private final Provider<FeedCacheRemarkApi> feedCacheRemarkApiProvider;

  public PreFeedApiFactory(Provider<ServiceProvider> retrofitBuilderProvider,
      Provider<Gson> gsonProvider, Provider<IPreloadService> preloadServiceProvider,
      Provider<MarkUnReadApi> markUnReadApiProvider,
      Provider<FeedCacheRemarkApi> feedCacheRemarkApiProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.gsonProvider = gsonProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.markUnReadApiProvider = markUnReadApiProvider;
    this.feedCacheRemarkApiProvider = feedCacheRemarkApiProvider;
  }

  @Override
  public FeedApi get() {
    // Each call resolves four providers eagerly and wraps only the Gson provider, so this factory
    // builds a new instance per call; any single-instance scoping is applied outside it.
    return provideFeedApi(retrofitBuilderProvider.get(), DoubleCheck.lazy(gsonProvider), preloadServiceProvider.get(), markUnReadApiProvider.get(), feedCacheRemarkApiProvider.get());
  }

  public static PreFeedApiFactory create(Provider<ServiceProvider> retrofitBuilderProvider,
      Provider<Gson> gsonProvider, Provider<IPreloadService> preloadServiceProvider,
      Provider<MarkUnReadApi> markUnReadApiProvider,
      Provider<FeedCacheRemarkApi> feedCacheRemarkApiProvider) {
    return new PreFeedApiFactory(retrofitBuilderProvider, gsonProvider, preloadServiceProvider, markUnReadApiProvider, feedCacheRemarkApiProvider);
  }

  public static FeedApi provideFeedApi(ServiceProvider retrofit, Lazy<Gson> gsonLazy,
      IPreloadService preloadService, MarkUnReadApi markUnReadApi,
      FeedCacheRemarkApi feedCacheRemarkApi) {
    // The module method is not @Nullable, so a null result throws a NullPointerException with this
    // message instead of reaching injection sites.
    return Preconditions.checkNotNull(PreFeedModule.provideFeedApi(retrofit, gsonLazy, preloadService, markUnReadApi, feedCacheRemarkApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
