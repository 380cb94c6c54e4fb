/*
 * Supplies ExcitingAdCdService by combining three injected providers: a Context, the
 * ExcitingAdService and the AdInspireRepository. Nothing is resolved when the factory is created.
 * Each get() asks all three providers for their values and hands them to the module, which
 * constructs a new ExcitingAdStatusService from them.
 */
package com.ss.android.ugc.live.ad;

import android.content.Context;

import com.ss.android.ugc.core.ad.ExcitingAdCdService;
import com.ss.android.ugc.core.ad.ExcitingAdService;
import com.ss.android.ugc.live.ad.inspire.AdInspireRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavExcitingAdServiceFactory implements Factory<ExcitingAdCdService> {
  private final Provider<Context> contextProvider;

  private final Provider<ExcitingAdService> excitingServiceProvider;

  private final Provider<AdInspireRepository> inspireServiceProvider;

  @Override
  public ExcitingAdCdService get() {
    // The providers are queried in argument order, context first, on every call.
    return provideINavExcitingAdService(contextProvider.get(), excitingServiceProvider.get(), inspireServiceProvider.get());
  }

  public static NavExcitingAdServiceFactory create(Provider<Context> contextProvider, Provider<ExcitingAdService> excitingServiceProvider, Provider<AdInspireRepository> inspireServiceProvider) {
    return new NavExcitingAdServiceFactory(contextProvider, excitingServiceProvider, inspireServiceProvider);
  }

  public NavExcitingAdServiceFactory(Provider<Context> contextProvider, Provider<ExcitingAdService> excitingServiceProvider, Provider<AdInspireRepository> inspireServiceProvider) {
    this.contextProvider = contextProvider;
    this.excitingServiceProvider = excitingServiceProvider;
    this.inspireServiceProvider = inspireServiceProvider;
  }

  /**
   * Usable without a factory instance when the three values are already at hand; a null from the
   * module throws NullPointerException with the given message.
   */
  public static ExcitingAdCdService provideINavExcitingAdService(Context context, ExcitingAdService excitingService, AdInspireRepository inspireService) {
    return Preconditions.checkNotNull(AdServiceModule.provideINavExcitingAdService(context, excitingService, inspireService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
