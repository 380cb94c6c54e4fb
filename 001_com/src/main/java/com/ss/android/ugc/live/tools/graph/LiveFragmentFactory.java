/*
 * Dagger Factory that obtains ILiveFragment from ShortVideoModule2.liveFragment(), which reads it
 * from the injected IShortVideoGraph; get() delegates to the static provideLiveFragment.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveFragmentFactory implements Factory<ILiveFragment> {
  private final ShortVideoModule2 module;

  public LiveFragmentFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public ILiveFragment get() {
    return provideLiveFragment(module);
  }

  public static LiveFragmentFactory create(ShortVideoModule2 module) {
    return new LiveFragmentFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#liveFragment()} */
  public static ILiveFragment provideLiveFragment(ShortVideoModule2 instance) {
    // Null is not allowed for this binding: checkNotNull throws NullPointerException with the
    // message instead of returning null.
    return Preconditions.checkNotNull(
        instance.liveFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
