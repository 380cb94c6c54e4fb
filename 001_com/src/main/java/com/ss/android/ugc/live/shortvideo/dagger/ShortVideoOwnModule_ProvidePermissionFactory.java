/*
 * Provides IPermission from ShortVideoOwnModule, calling providePermission() on each get() and
 * refusing null.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvidePermissionFactory implements Factory<IPermission> {
  private final ShortVideoOwnModule module;

  public ShortVideoOwnModule_ProvidePermissionFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module again; nothing is stored between calls.
   */
  @Override
  public IPermission get() {
    return providePermission(module);
  }

  public static ShortVideoOwnModule_ProvidePermissionFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvidePermissionFactory(module);
  }

  /**
   * Static entry point shared by get() and any caller holding a module; a null result triggers a
   * NullPointerException with the given message.
   */
  public static IPermission providePermission(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.providePermission(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
