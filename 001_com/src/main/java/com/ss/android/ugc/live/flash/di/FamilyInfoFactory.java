/*
 * Dagger factory that supplies a FamilyViewProvider by calling FlashModule.provideFamilyInfo. Both
 * get() and the static method take that path, and checkNotNull turns a null result into a
 * NullPointerException with the given message.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.live.flash.info.FamilyViewProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FamilyInfoFactory implements Factory<FamilyViewProvider> {
  private final FlashModule module;

  public FamilyInfoFactory(FlashModule module) {
    this.module = module;
  }

  @Override
  public FamilyViewProvider get() {
    // Keeps no instance, so every get() asks the module again.
    return provideFamilyInfo(module);
  }

  public static FamilyInfoFactory create(FlashModule module) {
    return new FamilyInfoFactory(module);
  }

  public static FamilyViewProvider provideFamilyInfo(FlashModule module) {
    return Preconditions.checkNotNull(module.provideFamilyInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
