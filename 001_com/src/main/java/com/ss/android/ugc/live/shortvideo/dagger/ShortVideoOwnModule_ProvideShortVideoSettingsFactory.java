/*
 * Gives injectors an IShortVideoSettings by delegating each get() to
 * ShortVideoOwnModule.provideShortVideoSettings() through the static helper.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideShortVideoSettingsFactory implements Factory<IShortVideoSettings> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideShortVideoSettingsFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IShortVideoSettings get() {
    return provideShortVideoSettings(module);
  }

  public static ShortVideoOwnModule_ProvideShortVideoSettingsFactory create(
      ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideShortVideoSettingsFactory(module);
  }

  /**
   * Calls the module afresh every time; whether settings are shared is up to the module, and a
   * null return throws a NullPointerException with this message.
   */
  public static IShortVideoSettings provideShortVideoSettings(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideShortVideoSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
