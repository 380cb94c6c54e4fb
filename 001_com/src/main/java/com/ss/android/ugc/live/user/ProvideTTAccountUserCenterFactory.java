/*
 * Dagger factory for ITTAccountUserCenter whose only state is the UserModule. get() goes through
 * the static provideTTAccountUserCenter, which runs the no-argument module method and throws
 * NullPointerException with the quoted message when it returns null.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTTAccountUserCenterFactory implements Factory<ITTAccountUserCenter> {
  private final UserModule module;

  public ProvideTTAccountUserCenterFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public ITTAccountUserCenter get() {
    return provideTTAccountUserCenter(module);
  }

  public static ProvideTTAccountUserCenterFactory create(UserModule module) {
    return new ProvideTTAccountUserCenterFactory(module);
  }

  public static ITTAccountUserCenter provideTTAccountUserCenter(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTTAccountUserCenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
