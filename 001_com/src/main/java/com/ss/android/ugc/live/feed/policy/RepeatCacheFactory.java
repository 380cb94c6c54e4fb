/*
 * Supplies the ExtraCache from item id to Integer that MergePolicy uses to spot repeated items, by
 * calling FeedPolicyModule.repeatCache.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.core.cache.ExtraCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepeatCacheFactory implements Factory<ExtraCache<Long, Integer>> {
  private final FeedPolicyModule module;

  public RepeatCacheFactory(FeedPolicyModule module) {
    this.module = module;
  }

  @Override
  public ExtraCache<Long, Integer> get() {
    return repeatCache(module);
  }

  public static RepeatCacheFactory create(FeedPolicyModule module) {
    return new RepeatCacheFactory(module);
  }

  public static ExtraCache<Long, Integer> repeatCache(FeedPolicyModule instance) {
    // Each call gets a new DefaultCache from the module; a null result raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.repeatCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
