/*
 * Supplies AdEventListener through the injection Factory interface: one shared factory with no
 * inputs, whose get() calls the module provider, throws NullPointerException on null, and builds a
 * new DeepLinkReporter on each call.
 */
package com.ss.android.ugc.live.ad;

import com.ss.android.ugc.core.ad.AdEventListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpenUrlServiceFactory implements Factory<AdEventListener> {
  private static final OpenUrlServiceFactory instance = new OpenUrlServiceFactory();

  public static OpenUrlServiceFactory create() {
    return instance;
  }

  @Override
  public AdEventListener get() {
    return provideIOpenUrlServiceImpl();
  }

  public static AdEventListener provideIOpenUrlServiceImpl() {
    return Preconditions.checkNotNull(AdServiceModule.provideIOpenUrlServiceImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
