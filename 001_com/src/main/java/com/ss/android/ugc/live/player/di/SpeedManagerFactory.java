/*
 * Dagger factory for ISpeedManager that delegates to PlayerModule.provideSpeedManager. That method
 * builds a new adapter on every call. A null result is rejected by checkNotNull.
 */
package com.ss.android.ugc.live.player.di;

import com.ss.android.ugc.core.depend.player.ISpeedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpeedManagerFactory implements Factory<ISpeedManager> {
  private final PlayerModule module;

  public SpeedManagerFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public ISpeedManager get() {
    return Preconditions.checkNotNull(
        module.provideSpeedManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SpeedManagerFactory create(PlayerModule module) {
    return new SpeedManagerFactory(module);
  }

  /**
   * Static variant that calls the given module directly, with the same null check.
   */
  public static ISpeedManager provideSpeedManager(PlayerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSpeedManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
