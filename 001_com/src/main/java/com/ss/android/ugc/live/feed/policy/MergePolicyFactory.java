/*
 * Supplies MergePolicy by resolving its five collaborators from their providers and passing them
 * to FeedPolicyModule.mergePolicy: the repeat check, the id-keyed repeat cache, the ad listener,
 * the FeedAdCache and the feed-end listener. Nothing is cached here; each get() resolves every
 * provider again and lets the module build a new MergePolicy.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.ad.FeedAdListener;
import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;
import com.ss.android.ugc.live.feed.listener.FeedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MergePolicyFactory implements Factory<MergePolicy> {
  private final FeedPolicyModule module;

  private final Provider<RepeatCheckStrategy> repeatStrategyProvider;

  /**
   * Provides the id-to-Integer cache that MergePolicy reads and writes when filtering repeated
   * type-3 items.
   */
  private final Provider<ExtraCache<Long, Integer>> repeatCacheProvider;

  private final Provider<FeedAdListener> adStrategyProvider;

  /**
   * Whatever its name, this yields the FeedAdCache in which MergePolicy records playable items and
   * landscape positions.
   */
  private final Provider<FeedAdCache> landscapeServiceProvider;

  /**
   * Its listener is told about each merged page once all filtering and reordering are done.
   */
  private final Provider<FeedListener> feedEndListenerProvider;

  public MergePolicyFactory(FeedPolicyModule module,
      Provider<RepeatCheckStrategy> repeatStrategyProvider,
      Provider<ExtraCache<Long, Integer>> repeatCacheProvider,
      Provider<FeedAdListener> adStrategyProvider,
      Provider<FeedAdCache> landscapeServiceProvider,
      Provider<FeedListener> feedEndListenerProvider) {
    this.module = module;
    this.repeatStrategyProvider = repeatStrategyProvider;
    this.repeatCacheProvider = repeatCacheProvider;
    this.adStrategyProvider = adStrategyProvider;
    this.landscapeServiceProvider = landscapeServiceProvider;
    this.feedEndListenerProvider = feedEndListenerProvider;
  }

  @Override
  public MergePolicy get() {
    // Providers are resolved in constructor-argument order, matching the parameter order of the
    // module method.
    return mergePolicy(module, repeatStrategyProvider.get(), repeatCacheProvider.get(), adStrategyProvider.get(), landscapeServiceProvider.get(), feedEndListenerProvider.get());
  }

  public static MergePolicyFactory create(FeedPolicyModule module,
      Provider<RepeatCheckStrategy> repeatStrategyProvider,
      Provider<ExtraCache<Long, Integer>> repeatCacheProvider,
      Provider<FeedAdListener> adStrategyProvider,
      Provider<FeedAdCache> landscapeServiceProvider,
      Provider<FeedListener> feedEndListenerProvider) {
    return new MergePolicyFactory(module, repeatStrategyProvider, repeatCacheProvider, adStrategyProvider, landscapeServiceProvider, feedEndListenerProvider);
  }

  public static MergePolicy mergePolicy(FeedPolicyModule instance,
      RepeatCheckStrategy repeatStrategy, ExtraCache<Long, Integer> repeatCache,
      FeedAdListener adStrategy, FeedAdCache landscapeService, FeedListener feedEndListener) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.mergePolicy(repeatStrategy, repeatCache, adStrategy, landscapeService, feedEndListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
