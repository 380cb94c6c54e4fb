/*
 * Supplies IHostHSFunc through one shared INSTANCE returned by create(). get() delegates to
 * HostModule.proviceHsHostFunc and turns a null result into a NullPointerException.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostHSFunc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostHSFuncFactory implements Factory<IHostHSFunc> {
  private static final HostHSFuncFactory INSTANCE = new HostHSFuncFactory();

  public static HostHSFuncFactory create() {
    return INSTANCE;
  }

  @Override
  public IHostHSFunc get() {
    return proviceHsHostFunc();
  }

  public static IHostHSFunc proviceHsHostFunc() {
    // The message states the rule being enforced: the HostModule method is not marked @Nullable,
    // so it must not return null.
    return Preconditions.checkNotNull(HostModule.proviceHsHostFunc(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
