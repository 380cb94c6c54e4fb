/*
 * Supplies IAdDataService through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider and throws NullPointerException on a null result,
 * building a new AdDataServiceImpl on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.ad.IAdDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDataServiceFactory implements Factory<IAdDataService> {
  private static final AdDataServiceFactory instance = new AdDataServiceFactory();

  public static AdDataServiceFactory create() {
    return instance;
  }

  @Override
  public IAdDataService get() {
    return provideIAdDataService();
  }

  public static IAdDataService provideIAdDataService() {
    return Preconditions.checkNotNull(AdServiceModule.provideIAdDataService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
