/*
 * Supplies AdJumpService through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider, throws NullPointerException on null, and builds a
 * new AdJumpPolicy on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.ad.AdJumpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdUtilServiceFactory implements Factory<AdJumpService> {
  private static final AdUtilServiceFactory instance = new AdUtilServiceFactory();

  public static AdUtilServiceFactory create() {
    return instance;
  }

  @Override
  public AdJumpService get() {
    return provideIAdUtilService();
  }

  public static AdJumpService provideIAdUtilService() {
    return Preconditions.checkNotNull(AdServiceModule.provideIAdUtilService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
