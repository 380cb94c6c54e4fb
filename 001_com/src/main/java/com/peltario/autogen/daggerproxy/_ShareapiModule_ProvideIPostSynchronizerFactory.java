/*
 * Dagger Factory for PlatformSync that keeps one _ShareapiModule and obtains a value from
 * provideIPostSynchronizer on each get().
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.share.sync.PlatformSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _ShareapiModule_ProvideIPostSynchronizerFactory implements Factory<PlatformSync> {
  private final _ShareapiModule module;

  @Override
  public PlatformSync get() {
    return provideIPostSynchronizer(module);
  }

  public _ShareapiModule_ProvideIPostSynchronizerFactory(_ShareapiModule module) {
    this.module = module;
  }

  public static _ShareapiModule_ProvideIPostSynchronizerFactory create(_ShareapiModule module) {
    return new _ShareapiModule_ProvideIPostSynchronizerFactory(module);
  }

  public static PlatformSync provideIPostSynchronizer(_ShareapiModule instance) {
    // The null check happens here rather than in get(), so direct static callers get the same
    // NullPointerException on a null PlatformSync.
    return Preconditions.checkNotNull(instance.provideIPostSynchronizer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
