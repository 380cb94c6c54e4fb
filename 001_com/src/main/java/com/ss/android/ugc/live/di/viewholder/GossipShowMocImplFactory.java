/*
 * Dagger factory for GossipShowMoc that holds no state, so create always returns the single shared
 * INSTANCE. The get method delegates to the view model module's static provide method.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GossipShowMocImplFactory implements Factory<GossipShowMoc> {
  private static final GossipShowMocImplFactory INSTANCE = new GossipShowMocImplFactory();

  @Override
  public GossipShowMoc get() {
    return provideComSsAndroidUgcLiveFollowGossipGossipShowMocImpl();
  }

  public static GossipShowMocImplFactory create() {
    return INSTANCE;
  }

  public static GossipShowMoc provideComSsAndroidUgcLiveFollowGossipGossipShowMocImpl() {
    // A null result from the module throws here with the given message.
    return Preconditions.checkNotNull(ActivityViewModelModule.provideComSsAndroidUgcLiveFollowGossipGossipShowMocImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
