/*
 * Dagger factory for FeedBackInhouseService. It is one shared, stateless instance, and its get
 * delegates to the module's provider, which builds a fresh FeedBackBinder on each call.
 */
package com.ss.android.ugc.live.main.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackServiceFactory implements Factory<FeedBackInhouseService> {
  private static final FeedBackServiceFactory INSTANCE = new FeedBackServiceFactory();

  public static FeedBackServiceFactory create() {
    return INSTANCE;
  }

  @Override
  public FeedBackInhouseService get() {
    return provideFeedBackInHouse();
  }

  public static FeedBackInhouseService provideFeedBackInHouse() {
    // Throws with this message if the module ever returns null, instead of handing null to the
    // dependency graph.
    return Preconditions.checkNotNull(FeedBackModule.provideFeedBackInHouse(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
