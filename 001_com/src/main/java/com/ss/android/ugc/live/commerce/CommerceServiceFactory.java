/*
 * Provider for the general commerce service: get() forwards to the stored module's method and
 * turns a null result into a NullPointerException with a fixed message.
 */
package com.ss.android.ugc.live.commerce;

import com.ss.android.ugc.core.commerce.ICommerceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommerceServiceFactory implements Factory<ICommerceService>
{
  private final CommerceModule module;

  public CommerceServiceFactory(CommerceModule module)
  {
    this.module = module;
  }

  public static CommerceServiceFactory create(CommerceModule module)
  {
    return new CommerceServiceFactory(module);
  }

  public static ICommerceService provideCommerceService(CommerceModule module)
  {
    // The module creates a new service object per call, and this factory keeps no copy of it.
    return Preconditions.checkNotNull(module.provideCommerceService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ICommerceService get()
  {
    return provideCommerceService(this.module);
  }
}
