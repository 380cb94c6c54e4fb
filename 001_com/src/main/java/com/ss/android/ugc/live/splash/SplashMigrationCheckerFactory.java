/*
 * Supplies the SplashMigrationChecker binding for Dagger by calling SplashModule.provideSkipCheck
 * on each get. The static provide method rejects a null result through Preconditions.checkNotNull,
 * which throws a NullPointerException carrying a fixed message.
 */
package com.ss.android.ugc.live.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashMigrationCheckerFactory implements Factory<SplashMigrationChecker> {
  private final SplashModule module;

  public SplashMigrationCheckerFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashMigrationChecker get() {
    return provideSplashMigrationChecker(module);
  }

  public static SplashMigrationCheckerFactory create(SplashModule module) {
    return new SplashMigrationCheckerFactory(module);
  }

  public static SplashMigrationChecker provideSplashMigrationChecker(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideSkipCheck(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
