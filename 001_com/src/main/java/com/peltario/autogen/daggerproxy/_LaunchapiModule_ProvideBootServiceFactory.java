/*
 * Supplies BootService to Dagger by delegating each get() to the held _LaunchapiModule. The result
 * passes through checkNotNull, so null is never handed on.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.launch.BootService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LaunchapiModule_ProvideBootServiceFactory implements Factory<BootService> {
  private final _LaunchapiModule module;

  @Override
  public BootService get() {
    return provideBootService(module);
  }

  public _LaunchapiModule_ProvideBootServiceFactory(_LaunchapiModule module) {
    this.module = module;
  }

  /**
   * Equivalent to the constructor; the module passed in is the one asked on every later get().
   */
  public static _LaunchapiModule_ProvideBootServiceFactory create(_LaunchapiModule module) {
    return new _LaunchapiModule_ProvideBootServiceFactory(module);
  }

  public static BootService provideBootService(_LaunchapiModule module) {
    return Preconditions.checkNotNull(module.provideBootService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
