/*
 * Gives Dagger CommerceDataCache objects. The factory keeps one _CommerceapiModule and, on each
 * get(), calls its provideICommerceDataCache through the static helper, which throws if the module
 * returns null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.commerce.CommerceDataCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CommerceapiModule_ProvideICommerceDataCacheFactory implements Factory<CommerceDataCache> {
  private final _CommerceapiModule module;

  @Override
  public CommerceDataCache get() {
    return provideICommerceDataCache(module);
  }

  public _CommerceapiModule_ProvideICommerceDataCacheFactory(_CommerceapiModule module) {
    this.module = module;
  }

  /**
   * Does the same as the constructor, but as a static entry point that takes the module to wrap.
   */
  public static _CommerceapiModule_ProvideICommerceDataCacheFactory create(_CommerceapiModule module) {
    return new _CommerceapiModule_ProvideICommerceDataCacheFactory(module);
  }

  public static CommerceDataCache provideICommerceDataCache(_CommerceapiModule module) {
    return Preconditions.checkNotNull(module.provideICommerceDataCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
