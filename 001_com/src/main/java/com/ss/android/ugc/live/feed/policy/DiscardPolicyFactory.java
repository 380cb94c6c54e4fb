/*
 * Supplies DiscardPolicy by resolving the whole Set of FeedDiscardPolicy contributions, including
 * the one added through adDiscardCheckStrategy, and passing it to FeedPolicyModule.discardPolicy.
 */
package com.ss.android.ugc.live.feed.policy;

import com.ss.android.ugc.live.feed.discard.FeedDiscardPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class DiscardPolicyFactory implements Factory<DiscardPolicy> {
  private final FeedPolicyModule module;

  private final Provider<Set<FeedDiscardPolicy>> discardChecksProvider;

  public DiscardPolicyFactory(FeedPolicyModule module,
      Provider<Set<FeedDiscardPolicy>> discardChecksProvider) {
    this.module = module;
    this.discardChecksProvider = discardChecksProvider;
  }

  @Override
  public DiscardPolicy get() {
    // The set is fetched on every get(), so each call builds a new DiscardPolicy over the set's
    // current contents.
    return discardPolicy(module, discardChecksProvider.get());
  }

  public static DiscardPolicyFactory create(FeedPolicyModule module,
      Provider<Set<FeedDiscardPolicy>> discardChecksProvider) {
    return new DiscardPolicyFactory(module, discardChecksProvider);
  }

  public static DiscardPolicy discardPolicy(FeedPolicyModule instance,
      Set<FeedDiscardPolicy> discardChecks) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.discardPolicy(discardChecks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
