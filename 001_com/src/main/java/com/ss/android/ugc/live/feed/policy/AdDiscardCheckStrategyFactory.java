/*
 * Builds the FeedDiscardPolicy that FeedPolicyModule adds to the discard-policy set, by pulling a
 * Context from its provider and handing it to the module's adDiscardCheckStrategy method.
 */
package com.ss.android.ugc.live.feed.policy;

import android.content.Context;

import com.ss.android.ugc.live.feed.discard.FeedDiscardPolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDiscardCheckStrategyFactory implements Factory<FeedDiscardPolicy> {
  private final FeedPolicyModule module;

  private final Provider<Context> contextProvider;

  public AdDiscardCheckStrategyFactory(FeedPolicyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedDiscardPolicy get() {
    // The Context is resolved again on every call and nothing is cached, so each get() runs the
    // module method once more.
    return provideAdDiscardCheckStrategy(module, contextProvider.get());
  }

  public static AdDiscardCheckStrategyFactory create(FeedPolicyModule module,
      Provider<Context> contextProvider) {
    return new AdDiscardCheckStrategyFactory(module, contextProvider);
  }

  public static FeedDiscardPolicy provideAdDiscardCheckStrategy(FeedPolicyModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.adDiscardCheckStrategy(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
