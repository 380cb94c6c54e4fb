/*
 * Supplies the state ViewModel for Dagger by calling HorizontalPlayerModule's
 * provideStateVideoModel. That method takes no dependencies, so the factory only holds the module,
 * and each get() simply delegates to it.
 */
package com.ss.android.ugc.live.horizentalplayer.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateVideoModelFactory implements Factory<ViewModel> {
  private final HorizontalPlayerModule module;

  public StateVideoModelFactory(HorizontalPlayerModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideStateVideoModel(module);
  }

  public static StateVideoModelFactory create(HorizontalPlayerModule module) {
    return new StateVideoModelFactory(module);
  }

  public static ViewModel provideStateVideoModel(HorizontalPlayerModule instance) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStateVideoModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
