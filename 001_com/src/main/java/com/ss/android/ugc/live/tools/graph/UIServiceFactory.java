/*
 * Dagger Factory for IUIService: get() calls ShortVideoModule2.uiService(), which returns the
 * graph's uiService(), and this class caches nothing.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIServiceFactory implements Factory<IUIService> {
  private final ShortVideoModule2 module;

  public UIServiceFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public IUIService get() {
    return provideUIService(module);
  }

  public static UIServiceFactory create(ShortVideoModule2 module) {
    return new UIServiceFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#uiService()} */
  public static IUIService provideUIService(ShortVideoModule2 instance) {
    // Throws NullPointerException with this message if the graph supplies no UI service.
    return Preconditions.checkNotNull(
        instance.uiService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
