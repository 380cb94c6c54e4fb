/*
 * Dagger factory that supplies FlameGroupSwitch by asking FlameGroupModule each time. Both get()
 * and the static provide method end in the module call plus a null check.
 */
package com.ss.android.flamegroup;

import com.ss.android.ugc.core.group.FlameGroupSwitch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameGroupControlFactory implements Factory<FlameGroupSwitch> {
  private final FlameGroupModule module;

  public FlameGroupControlFactory(FlameGroupModule module) {
    this.module = module;
  }

  @Override
  public FlameGroupSwitch get() {
    return provideFlameGroupControl$im_i18nRelease(module);
  }

  public static FlameGroupControlFactory create(FlameGroupModule module) {
    return new FlameGroupControlFactory(module);
  }

  /**
   * Needs no factory instance. Preconditions.checkNotNull throws a NullPointerException with this
   * message if the module returns null.
   */
  public static FlameGroupSwitch provideFlameGroupControl$im_i18nRelease(FlameGroupModule instance) {
    return
        Preconditions.checkNotNull(
            instance.provideFlameGroupControl$im_i18nRelease(),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
