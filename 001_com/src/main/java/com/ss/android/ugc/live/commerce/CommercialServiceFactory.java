/*
 * Provider for the commodity service interface, which is a separate binding from the commerce
 * service despite the similar name. It keeps the module passed to create() and calls that module's
 * method on every get().
 */
package com.ss.android.ugc.live.commerce;

import com.ss.android.ugc.core.commerce.commodity.ICommercialService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommercialServiceFactory implements Factory<ICommercialService>
{
  private final CommerceModule module;

  public CommercialServiceFactory(CommerceModule module)
  {
    this.module = module;
  }

  public static CommercialServiceFactory create(CommerceModule module)
  {
    return new CommercialServiceFactory(module);
  }

  public static ICommercialService provideCommercialService(CommerceModule module)
  {
    // A null from the module is rejected here with a NullPointerException instead of being handed
    // to the caller.
    return Preconditions.checkNotNull(module.provideCommercialService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ICommercialService get()
  {
    return provideCommercialService(this.module);
  }
}
