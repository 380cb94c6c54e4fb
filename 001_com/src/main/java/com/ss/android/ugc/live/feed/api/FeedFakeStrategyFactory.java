/*
 * Dagger factory for FakeStrategy that resolves the AppVersionProvider and Gson providers on each
 * get and hands them to FeedApiModule.provideFeedFakeStrategy.
 */
package com.ss.android.ugc.live.feed.api;

import com.google.gson.Gson;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.live.feed.fake.FakeStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFakeStrategyFactory implements Factory<FakeStrategy> {
  private final Provider<AppVersionProvider> dataProvider;

  private final Provider<Gson> gsonProvider;

  public FeedFakeStrategyFactory(Provider<AppVersionProvider> dataProvider,
      Provider<Gson> gsonProvider) {
    this.dataProvider = dataProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FakeStrategy get() {
    // Each call builds a new FeedFakeStrategy; this class caches nothing.
    return provideFeedFakeStrategy(dataProvider.get(), gsonProvider.get());
  }

  public static FeedFakeStrategyFactory create(Provider<AppVersionProvider> dataProvider,
      Provider<Gson> gsonProvider) {
    return new FeedFakeStrategyFactory(dataProvider, gsonProvider);
  }

  public static FakeStrategy provideFeedFakeStrategy(AppVersionProvider data, Gson gson) {
    // Calls the static module method, so no module instance is held; a null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(FeedApiModule.provideFeedFakeStrategy(data, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
