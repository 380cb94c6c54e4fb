/*
 * Turns ShortVideoOwnModule.provideConstants() into a Factory<IConstants>. Each get() asks the
 * module again rather than reusing an earlier result.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IConstants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideConstantsFactory implements Factory<IConstants> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvideConstantsFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public IConstants get() {
    return provideConstants(module);
  }

  public static ShortVideoOwnModule_ProvideConstantsFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideConstantsFactory(module);
  }

  public static IConstants provideConstants(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideConstants(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
