/*
 * Supplies the host IUserUpdater straight from UserModule, which takes no inputs here. get
 * delegates to the static helper, so callers without a factory instance get the same null check.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.IUserUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostUserUpdaterFactory implements Factory<IUserUpdater> {
  private final UserModule module;

  public HostUserUpdaterFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IUserUpdater get() {
    return providerHostUserUpdater(module);
  }

  public static HostUserUpdaterFactory create(UserModule module) {
    return new HostUserUpdaterFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static IUserUpdater providerHostUserUpdater(UserModule instance) {
    return Preconditions.checkNotNull(instance.providerHostUserUpdater(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
