/*
 * Supplies SplashViewModel instances for Dagger. get delegates to the static provide method, which
 * calls SplashViewModelModule on every invocation and turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.ss.android.ugc.live.splash;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashViewModelFactory implements Factory<ViewModel> {
  private final SplashViewModelModule module;

  public SplashViewModelFactory(SplashViewModelModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideSplashViewModel(module);
  }

  public static SplashViewModelFactory create(SplashViewModelModule module) {
    return new SplashViewModelFactory(module);
  }

  public static ViewModel provideSplashViewModel(SplashViewModelModule instance) {
    return Preconditions.checkNotNull(instance.provideSplashViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
