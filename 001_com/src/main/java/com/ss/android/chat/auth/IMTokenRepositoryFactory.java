/*
 * Supplies IMTokenProvider through IMTokenModule.provideIMTokenRepository, feeding it an
 * IMTokenApi and an IUserCenter. Both are resolved from their providers on each get(), before the
 * module method runs, so a failure in either provider surfaces first.
 */
package com.ss.android.chat.auth;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IMTokenRepositoryFactory implements Factory<IMTokenProvider> {
  private final IMTokenModule module;

  private final Provider<IMTokenApi> tokenApiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public IMTokenRepositoryFactory(IMTokenModule module, Provider<IMTokenApi> tokenApiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.tokenApiProvider = tokenApiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public IMTokenProvider get() {
    return provideIMTokenRepository(module, tokenApiProvider.get(), userCenterProvider.get());
  }

  public static IMTokenRepositoryFactory create(IMTokenModule module,
      Provider<IMTokenApi> tokenApiProvider, Provider<IUserCenter> userCenterProvider) {
    return new IMTokenRepositoryFactory(module, tokenApiProvider, userCenterProvider);
  }

  public static IMTokenProvider provideIMTokenRepository(IMTokenModule instance,
      IMTokenApi tokenApi, IUserCenter userCenter) {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null result.
    return Preconditions.checkNotNull(instance.provideIMTokenRepository(tokenApi, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
