/*
 * Dagger Factory whose get() forwards to ShortVideoModule2.frescoHelper(), which takes the helper
 * from the IShortVideoGraph passed to the module. The factory holds only the module reference.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrescoHelperFactory implements Factory<IFrescoHelper> {
  private final ShortVideoModule2 module;

  public FrescoHelperFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public IFrescoHelper get() {
    return provideFrescoHelper(module);
  }

  public static FrescoHelperFactory create(ShortVideoModule2 module) {
    return new FrescoHelperFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#frescoHelper()} */
  public static IFrescoHelper provideFrescoHelper(ShortVideoModule2 instance) {
    // Rejects a null helper with a NullPointerException, since the provider method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        instance.frescoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
