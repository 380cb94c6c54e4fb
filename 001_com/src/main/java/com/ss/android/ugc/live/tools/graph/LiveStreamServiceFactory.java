/*
 * Dagger Factory for ILiveStreamService: both get() and the static provideLiveStreamService end in
 * ShortVideoModule2.liveStreamService(), which returns the service held by the module's
 * IShortVideoGraph.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveStreamServiceFactory implements Factory<ILiveStreamService> {
  private final ShortVideoModule2 module;

  public LiveStreamServiceFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public ILiveStreamService get() {
    return provideLiveStreamService(module);
  }

  public static LiveStreamServiceFactory create(ShortVideoModule2 module) {
    return new LiveStreamServiceFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#liveStreamService()} */
  public static ILiveStreamService provideLiveStreamService(ShortVideoModule2 instance) {
    // A null service is turned into a NullPointerException here, because the @Provides method is
    // not declared @Nullable.
    return Preconditions.checkNotNull(
        instance.liveStreamService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
