/*
 * Dagger factory for IBanUserService whose only state is the UserModule. get() calls the static
 * provideIBanUserService, which invokes the module's provider and throws NullPointerException
 * carrying the quoted message if it returned null.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.IBanUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBanUserServiceFactory implements Factory<IBanUserService> {
  private final UserModule module;

  public ProvideBanUserServiceFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IBanUserService get() {
    return provideIBanUserService(module);
  }

  public static ProvideBanUserServiceFactory create(UserModule module) {
    return new ProvideBanUserServiceFactory(module);
  }

  public static IBanUserService provideIBanUserService(UserModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIBanUserService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
