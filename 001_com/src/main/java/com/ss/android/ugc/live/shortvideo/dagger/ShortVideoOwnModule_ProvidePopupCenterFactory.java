/*
 * Supplies the IPluginPopupCenter binding, obtained from ShortVideoOwnModule.providePopupCenter()
 * each time get() runs.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IPluginPopupCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvidePopupCenterFactory implements Factory<IPluginPopupCenter> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvidePopupCenterFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IPluginPopupCenter get() {
    return providePopupCenter(module);
  }

  /**
   * Equivalent to calling the constructor with the same module.
   */
  public static ShortVideoOwnModule_ProvidePopupCenterFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvidePopupCenterFactory(module);
  }

  /**
   * Fails with a NullPointerException and the message below if the module returns null; otherwise
   * the module's object is returned unchanged.
   */
  public static IPluginPopupCenter providePopupCenter(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.providePopupCenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
