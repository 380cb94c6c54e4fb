/*
 * Supplies the ViewHolderFactory for dance circle rows, built by the module's
 * provideDanceCircleHolderFactory from an ILogin and an IUserCenter. get resolves both providers
 * on each call and forwards them. The static create and provide methods offer the same steps for
 * callers that already hold providers or values.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DanceCircleHolderFactoryProvider implements Factory<ViewHolderFactory> {
  private final DanceCircleModule.DanceCircleProviders module;

  private final Provider<ILogin> login;

  private final Provider<IUserCenter> userCenter;

  public DanceCircleHolderFactoryProvider(DanceCircleModule.DanceCircleProviders module,
      Provider<ILogin> login, Provider<IUserCenter> userCenter) {
    this.module = module;
    this.login = login;
    this.userCenter = userCenter;
  }

  @Override
  public ViewHolderFactory get() {
    // Login is resolved before the user center. If either provider throws, no factory is built.
    return provideDanceCircleHolderFactory(module, login.get(), userCenter.get());
  }

  public static DanceCircleHolderFactoryProvider create(
      DanceCircleModule.DanceCircleProviders module, Provider<ILogin> login,
      Provider<IUserCenter> userCenter) {
    return new DanceCircleHolderFactoryProvider(module, login, userCenter);
  }

  public static ViewHolderFactory provideDanceCircleHolderFactory(
      DanceCircleModule.DanceCircleProviders module, ILogin login, IUserCenter userCenter) {
    // A null factory from the module fails here with a NullPointerException naming the rule.
    return Preconditions.checkNotNull(module.provideDanceCircleHolderFactory(login, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
