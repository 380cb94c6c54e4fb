/*
 * Supplies the FeedAdCache that MergePolicy uses to record playable and landscape ad items,
 * through FeedPolicyModule.feedLandscapeService; the factory's name differs from the type it
 * returns.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.live.feed.ad.FeedAdCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedLandscapeServiceFactory implements Factory<FeedAdCache> {
  private final FeedPolicyModule module;

  public FeedLandscapeServiceFactory(FeedPolicyModule module) {
    this.module = module;
  }

  @Override
  public FeedAdCache get() {
    return provideIFeedLandscapeService(module);
  }

  public static FeedLandscapeServiceFactory create(FeedPolicyModule module) {
    return new FeedLandscapeServiceFactory(module);
  }

  public static FeedAdCache provideIFeedLandscapeService(FeedPolicyModule instance) {
    // Each call yields a new FeedAdCacheImpl from the module; null is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(instance.feedLandscapeService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
