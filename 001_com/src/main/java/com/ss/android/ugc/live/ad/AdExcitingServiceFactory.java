/*
 * Supplies ExcitingAdService through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider, throws NullPointerException on null, and builds a
 * new StubAdService on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.ad.ExcitingAdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdExcitingServiceFactory implements Factory<ExcitingAdService> {
  private static final AdExcitingServiceFactory instance = new AdExcitingServiceFactory();

  public static AdExcitingServiceFactory create() {
    return instance;
  }

  @Override
  public ExcitingAdService get() {
    return provideIAdExcitingService();
  }

  public static ExcitingAdService provideIAdExcitingService() {
    return Preconditions.checkNotNull(AdServiceModule.provideIAdExcitingService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
