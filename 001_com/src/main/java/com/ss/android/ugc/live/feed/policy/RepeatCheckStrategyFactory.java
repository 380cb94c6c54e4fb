/*
 * Supplies the RepeatCheckStrategy that MergePolicy consults to decide when to filter repeats and
 * to report them, through FeedPolicyModule.repeatCheckStrategy.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.live.feed.duplicate.RepeatCheckStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepeatCheckStrategyFactory implements Factory<RepeatCheckStrategy> {
  private final FeedPolicyModule module;

  public RepeatCheckStrategyFactory(FeedPolicyModule module) {
    this.module = module;
  }

  @Override
  public RepeatCheckStrategy get() {
    return provideRepeatCheckStrategy(module);
  }

  public static RepeatCheckStrategyFactory create(FeedPolicyModule module) {
    return new RepeatCheckStrategyFactory(module);
  }

  public static RepeatCheckStrategy provideRepeatCheckStrategy(FeedPolicyModule instance) {
    // The module builds a new FeedDuplicateMonitor on each call; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(instance.repeatCheckStrategy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
