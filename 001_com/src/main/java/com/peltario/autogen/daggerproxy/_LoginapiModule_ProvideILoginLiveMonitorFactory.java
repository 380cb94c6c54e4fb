/*
 * Serves ILoginLiveMonitor to Dagger through a stored _LoginapiModule instance. The factory caches
 * nothing, so every get() calls the module anew.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.ILoginLiveMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LoginapiModule_ProvideILoginLiveMonitorFactory implements Factory<ILoginLiveMonitor> {
  private final _LoginapiModule module;

  public _LoginapiModule_ProvideILoginLiveMonitorFactory(_LoginapiModule module) {
    this.module = module;
  }

  @Override
  public ILoginLiveMonitor get() {
    return provideILoginLiveMonitor(module);
  }

  public static _LoginapiModule_ProvideILoginLiveMonitorFactory create(_LoginapiModule module) {
    return new _LoginapiModule_ProvideILoginLiveMonitorFactory(module);
  }

  /**
   * Callable without a factory instance. checkNotNull turns a null module result into a
   * NullPointerException with the message below, so an injected ILoginLiveMonitor is never null.
   */
  public static ILoginLiveMonitor provideILoginLiveMonitor(_LoginapiModule instance) {
    return Preconditions.checkNotNull(instance.provideILoginLiveMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
