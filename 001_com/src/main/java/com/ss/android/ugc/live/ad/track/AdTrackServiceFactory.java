/*
 * Dagger factory for IAdTrackService: create returns one shared stateless instance, and get calls
 * the static provider, which takes the module's value and fails with the given message if it is
 * null.
 */
package com.ss.android.ugc.live.ad.track;

import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdTrackServiceFactory implements Factory<IAdTrackService> {
  private static final AdTrackServiceFactory INSTANCE = new AdTrackServiceFactory();

  public static AdTrackServiceFactory create() {
    return INSTANCE;
  }

  @Override
  public IAdTrackService get() {
    return provideIAdTrackService();
  }

  public static IAdTrackService provideIAdTrackService() {
    return Preconditions.checkNotNull(AdTrackModule.provideIAdTrackService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
