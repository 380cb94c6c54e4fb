/*
 * Dagger Factory for IBanUserService. get() defers to the static provideIBanUserService, which
 * calls the stored _UserapiModule and checks the result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.user.IBanUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _UserapiModule_ProvideIBanUserServiceFactory implements Factory<IBanUserService> {
  private final _UserapiModule module;

  @Override
  public IBanUserService get() {
    return provideIBanUserService(module);
  }

  public _UserapiModule_ProvideIBanUserServiceFactory(_UserapiModule module) {
    this.module = module;
  }

  public static _UserapiModule_ProvideIBanUserServiceFactory create(_UserapiModule module) {
    return new _UserapiModule_ProvideIBanUserServiceFactory(module);
  }

  public static IBanUserService provideIBanUserService(_UserapiModule instance) {
    // A null IBanUserService becomes NullPointerException carrying this message; otherwise the
    // module's object is returned as is, without caching.
    return Preconditions.checkNotNull(instance.provideIBanUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
