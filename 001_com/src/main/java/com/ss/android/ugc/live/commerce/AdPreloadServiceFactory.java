/*
 * Provider for the ad preload service, the only commerce binding that needs an input. On each
 * get() it pulls a Context from the injected provider and passes it, with the stored module, to
 * the module's method. A null result fails with a NullPointerException.
 */
package com.ss.android.ugc.live.commerce;

import android.content.Context;

import com.ss.android.ugc.core.commerce.ad.AdPreloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdPreloadServiceFactory implements Factory<AdPreloadService>
{
  private final CommerceModule module;
  private final Provider<Context> contextProvider;

  public AdPreloadServiceFactory(CommerceModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AdPreloadServiceFactory create(CommerceModule module, Provider<Context> contextProvider)
  {
    return new AdPreloadServiceFactory(module, contextProvider);
  }

  public static AdPreloadService provideIAdPreloadService(CommerceModule module, Context context)
  {
    return Preconditions.checkNotNull(module.provideIAdPreloadService(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AdPreloadService get()
  {
    // The Context is fetched on every call rather than at construction, so its provider is
    // consulted only when the service is actually requested.
    return provideIAdPreloadService(this.module, this.contextProvider.get());
  }
}
