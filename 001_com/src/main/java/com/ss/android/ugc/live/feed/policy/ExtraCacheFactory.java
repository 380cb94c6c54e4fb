/*
 * Supplies the ExtraCache keyed by FeedDataKey with Extra values by calling
 * FeedPolicyModule.extraCache, which takes no dependencies.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtraCacheFactory implements Factory<ExtraCache<FeedDataKey, Extra>> {
  private final FeedPolicyModule module;

  public ExtraCacheFactory(FeedPolicyModule module) {
    this.module = module;
  }

  @Override
  public ExtraCache<FeedDataKey, Extra> get() {
    // Nothing is cached here: every call asks the module, which creates a new DefaultCache.
    return extraCache(module);
  }

  public static ExtraCacheFactory create(FeedPolicyModule module) {
    return new ExtraCacheFactory(module);
  }

  public static ExtraCache<FeedDataKey, Extra> extraCache(FeedPolicyModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.extraCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
