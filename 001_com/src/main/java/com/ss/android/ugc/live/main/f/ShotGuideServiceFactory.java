/*
 * Dagger factory for ShotGuideService. It is one shared, stateless instance, and its get delegates
 * to the module's provider, which builds a fresh ShotGuideServiceImpl on each call.
 */
package com.ss.android.ugc.live.main.f;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShotGuideServiceFactory implements Factory<ShotGuideService> {
  private static final ShotGuideServiceFactory INSTANCE = new ShotGuideServiceFactory();

  public static ShotGuideServiceFactory create() {
    return INSTANCE;
  }

  @Override
  public ShotGuideService get() {
    return provideShotGuideService();
  }

  public static ShotGuideService provideShotGuideService() {
    // Throws with this message if the module ever returns null, instead of handing null to the
    // dependency graph.
    return Preconditions.checkNotNull(ShotGuideModule.provideShotGuideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
