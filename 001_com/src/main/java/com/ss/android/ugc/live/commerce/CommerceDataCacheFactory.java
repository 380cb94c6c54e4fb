/*
 * Provider for the commerce data cache: it keeps the module it was created with, calls that
 * module's instance method on each get(), and throws a NullPointerException if the result is null.
 */
package com.ss.android.ugc.live.commerce;

import com.ss.android.ugc.core.commerce.CommerceDataCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommerceDataCacheFactory implements Factory<CommerceDataCache>
{
  private final CommerceModule module;

  public CommerceDataCacheFactory(CommerceModule module)
  {
    // The module must be non-null because get() dereferences it on every call.
    this.module = module;
  }

  public static CommerceDataCacheFactory create(CommerceModule module)
  {
    return new CommerceDataCacheFactory(module);
  }

  public static CommerceDataCache provideICommerceDataCache(CommerceModule module)
  {
    return Preconditions.checkNotNull(module.provideICommerceDataCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommerceDataCache get()
  {
    return provideICommerceDataCache(this.module);
  }
}
