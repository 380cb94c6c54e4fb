/*
 * Hands out the ILiveFragment from ShortVideoOwnModule, delegating each get() to the static helper
 * so both paths share one null check.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideLiveFragmentFactory implements Factory<ILiveFragment> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideLiveFragmentFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public ILiveFragment get() {
    return provideLiveFragment(module);
  }

  public static ShortVideoOwnModule_ProvideLiveFragmentFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideLiveFragmentFactory(module);
  }

  /**
   * The module method runs anew on every call with no caching here; if it returns null,
   * checkNotNull throws a NullPointerException with this message.
   */
  public static ILiveFragment provideLiveFragment(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
