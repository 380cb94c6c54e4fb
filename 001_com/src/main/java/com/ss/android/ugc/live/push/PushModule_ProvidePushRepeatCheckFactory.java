/*
 * Dagger factory for IPushRepeatCheck. It holds the module and two providers, and on each get it
 * pulls a RepeatCheckStrategy and an ExtraCache from them and passes both to
 * PushModule.providePushRepeatCheck. create and the constructor build the same object. The static
 * providePushRepeatCheck lets callers pass ready-made dependencies. A null from the module raises
 * a NullPointerException with the message shown.
 */
package com.ss.android.ugc.live.push;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.push.IPushRepeatCheck;
import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvidePushRepeatCheckFactory implements Factory<IPushRepeatCheck> {
  private final PushModule module;

  private final Provider<RepeatCheckStrategy> feedProvider;

  private final Provider<ExtraCache<Long, Integer>> cacheProvider;

  public PushModule_ProvidePushRepeatCheckFactory(PushModule module,
      Provider<RepeatCheckStrategy> feedProvider,
      Provider<ExtraCache<Long, Integer>> cacheProvider) {
    this.module = module;
    this.feedProvider = feedProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public IPushRepeatCheck get() {
    // The providers are queried on every get call, feed first and then cache. Whether that yields
    // new objects depends on each provider.
    return providePushRepeatCheck(module, feedProvider.get(), cacheProvider.get());
  }

  public static PushModule_ProvidePushRepeatCheckFactory create(PushModule module,
      Provider<RepeatCheckStrategy> feedProvider,
      Provider<ExtraCache<Long, Integer>> cacheProvider) {
    return new PushModule_ProvidePushRepeatCheckFactory(module, feedProvider, cacheProvider);
  }

  public static IPushRepeatCheck providePushRepeatCheck(PushModule instance, RepeatCheckStrategy feed,
      ExtraCache<Long, Integer> cache) {
    return Preconditions.checkNotNull(instance.providePushRepeatCheck(feed, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
