/*
 * A Dagger Factory that exposes PopupModule's binding: get() and the static providePopupCenter
 * both call the module method and reject a null result.
 */
package com.ss.android.ugc.live.popup.module;

import com.ss.android.ugc.core.nav.IPopupCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class PopupModuleFactory implements Factory<IPopupCenter> {
  private final PopupModule module;

  @Override
  public IPopupCenter get() {
    return providePopupCenter(module);
  }

  public PopupModuleFactory(PopupModule module) {
    this.module = module;
  }

  public static PopupModuleFactory create(PopupModule module) {
    return new PopupModuleFactory(module);
  }

  public static IPopupCenter providePopupCenter(PopupModule instance) {
    // Preconditions.checkNotNull throws with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providePopupCenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
