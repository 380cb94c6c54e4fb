/*
 * Hands out GossipShowMoc instances from the static MainModule2.provideGossipShowMoc, which needs
 * no dependencies and no module instance, and null-checks the result.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GossipShowMocFactory implements Factory<GossipShowMoc> {
  /**
   * The factory holds no state, so one shared instance serves every create() call.
   */
  private static final GossipShowMocFactory INSTANCE = new GossipShowMocFactory();

  public static GossipShowMocFactory create() {
    return INSTANCE;
  }
  @Override
  public GossipShowMoc get() {
    return  provideGossipShowMoc();
  }

  public static GossipShowMoc provideGossipShowMoc() {
    return Preconditions.checkNotNull(
        MainModule2.provideGossipShowMoc(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
