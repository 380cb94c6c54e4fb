/*
 * Dagger factory that supplies the SafeModeHandler. Each get() asks the held SafeModeModule for a
 * result and throws if it is null. The static provideSafeModeImpl offers the same path without a
 * factory instance.
 */
package com.ss.android.ugc.live.safemode;

import com.ss.android.ugc.core.safemode.SafeModeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SafeModeImplFactory implements Factory<SafeModeHandler> {
  private final SafeModeModule module;

  public SafeModeImplFactory(SafeModeModule module) {
    this.module = module;
  }

  @Override
  public SafeModeHandler get() {
    return provideSafeModeImpl(module);
  }

  public static SafeModeImplFactory create(SafeModeModule module) {
    return new SafeModeImplFactory(module);
  }

  public static SafeModeHandler provideSafeModeImpl(SafeModeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSafeModeImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
