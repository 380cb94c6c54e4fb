/*
 * Provides PrivacyAbsoluteService by asking a _LaunchapiModule, which in turn goes through Graph.
 * get() and the static helper share the same path and the same null rejection.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LaunchapiModule_ProvidePrivacyAbsoluteServiceFactory implements Factory<PrivacyAbsoluteService> {
  private final _LaunchapiModule module;

  @Override
  public PrivacyAbsoluteService get() {
    return providePrivacyAbsoluteService(module);
  }

  public _LaunchapiModule_ProvidePrivacyAbsoluteServiceFactory(_LaunchapiModule module) {
    this.module = module;
  }

  public static _LaunchapiModule_ProvidePrivacyAbsoluteServiceFactory create(_LaunchapiModule module) {
    return new _LaunchapiModule_ProvidePrivacyAbsoluteServiceFactory(module);
  }

  public static PrivacyAbsoluteService providePrivacyAbsoluteService(_LaunchapiModule module) {
    // A null from the module throws a NullPointerException here, so callers of get() receive a
    // non-null PrivacyAbsoluteService or an exception.
    return Preconditions.checkNotNull(module.providePrivacyAbsoluteService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
