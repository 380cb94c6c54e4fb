/*
 * Supplies MarkReadStrategy by fetching a TabRepository and passing it to
 * FeedPolicyModule.provideMarkReadStategy, which builds a MarkReadChecker around it.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarkReadStrategyFactory implements Factory<MarkReadStrategy> {
  private final FeedPolicyModule module;

  /**
   * Whatever its name, this provider yields the TabRepository that is handed to the module.
   */
  private final Provider<TabRepository> tabHostProvider;

  public MarkReadStrategyFactory(FeedPolicyModule module,
      Provider<TabRepository> tabHostProvider) {
    this.module = module;
    this.tabHostProvider = tabHostProvider;
  }

  @Override
  public MarkReadStrategy get() {
    // The repository is resolved on each call, and this class keeps no instance between calls.
    return provideMarkReadStategy(module, tabHostProvider.get());
  }

  public static MarkReadStrategyFactory create(FeedPolicyModule module,
      Provider<TabRepository> tabHostProvider) {
    return new MarkReadStrategyFactory(module, tabHostProvider);
  }

  public static MarkReadStrategy provideMarkReadStategy(FeedPolicyModule instance,
      TabRepository tabRepository) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMarkReadStategy(tabRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
