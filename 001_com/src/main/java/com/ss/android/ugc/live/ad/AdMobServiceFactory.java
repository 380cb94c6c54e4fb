/*
 * Supplies AdEventLogger through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider, throws NullPointerException on null, and builds a
 * new AdEventLoggerImpl on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.ad.AdEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdMobServiceFactory implements Factory<AdEventLogger> {
  private static final AdMobServiceFactory instance = new AdMobServiceFactory();

  public static AdMobServiceFactory create() {
    return instance;
  }

  @Override
  public AdEventLogger get() {
    return provideIAdMobService();
  }

  public static AdEventLogger provideIAdMobService() {
    return Preconditions.checkNotNull(AdServiceModule.provideIAdMobService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
