/*
 * Feeds VerifyService into the graph by calling VerifyModule.provideVerify through the static
 * provider, which both get() and direct callers use.
 */
package com.ss.android.ugc.live.verify.di;

import com.ss.android.ugc.core.verify.VerifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyFactory implements Factory<VerifyService> {
  private final VerifyModule module;

  @Override
  public VerifyService get() {
    return provideVerify(module);
  }

  public VerifyFactory(VerifyModule module) {
    this.module = module;
  }

  public static VerifyFactory create(VerifyModule module) {
    return new VerifyFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null; otherwise it returns the module's
   * result unchanged.
   */
  public static VerifyService provideVerify(VerifyModule instance) {
    return Preconditions.checkNotNull(instance.provideVerify(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
