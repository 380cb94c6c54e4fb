/*
 * Supplies the FeedAdListener that MergePolicy uses to check type-5 items, by resolving an
 * AdEventListener and passing it to FeedPolicyModule.symphonyStrategy, which wraps it in an
 * AdFeedValidator.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.live.ad.vast.AdEventListener;
import com.ss.android.ugc.live.feed.ad.FeedAdListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonyStrategyFactory implements Factory<FeedAdListener> {
  private final FeedPolicyModule module;

  private final Provider<AdEventListener> symphonyDependencyProvider;

  public SymphonyStrategyFactory(FeedPolicyModule module,
      Provider<AdEventListener> symphonyDependencyProvider) {
    this.module = module;
    this.symphonyDependencyProvider = symphonyDependencyProvider;
  }

  @Override
  public FeedAdListener get() {
    // The AdEventListener is fetched on each call and no instance is kept, so every get() builds a
    // new validator.
    return provideISymphonyStrategy(module, symphonyDependencyProvider.get());
  }

  public static SymphonyStrategyFactory create(FeedPolicyModule module,
      Provider<AdEventListener> symphonyDependencyProvider) {
    return new SymphonyStrategyFactory(module, symphonyDependencyProvider);
  }

  public static FeedAdListener provideISymphonyStrategy(FeedPolicyModule instance,
      AdEventListener symphonyDependency) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.symphonyStrategy(symphonyDependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
