/*
 * Supplies IHostUser by combining an IUserCenter, an IUserManager and an ILogin. get() reads the
 * three providers in that order and passes them to HostModule.provideIHostUser, which builds a
 * UserForVigoImpl. The static provideIHostUser turns a null result into a NullPointerException.
 * The constructor only stores the providers, and nothing is fetched until get() runs.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostUser;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostUserFactory implements Factory<IHostUser> {
  private final Provider<IUserCenter> centerProvider;

  private final Provider<IUserManager> managerProvider;

  private final Provider<ILogin> loginProvider;

  @Override
  public IHostUser get() {
    // Providers are read in field order. If one of them throws, the call ends before HostModule is
    // reached.
    return provideIHostUser(centerProvider.get(), managerProvider.get(), loginProvider.get());
  }

  public static HostUserFactory create(Provider<IUserCenter> centerProvider,
  Provider<IUserManager> managerProvider, Provider<ILogin> loginProvider) {
    return new HostUserFactory(centerProvider, managerProvider, loginProvider);
  }

  public HostUserFactory(Provider<IUserCenter> centerProvider,
  Provider<IUserManager> managerProvider, Provider<ILogin> loginProvider) {
    this.centerProvider = centerProvider;
    this.managerProvider = managerProvider;
    this.loginProvider = loginProvider;
  }

  public static IHostUser provideIHostUser(IUserCenter userCenter, IUserManager userManager,
  ILogin iLogin) {
    return Preconditions.checkNotNull(HostModule.provideIHostUser(userCenter, userManager, iLogin), "Cannot return null from a non-@Nullable @Provides method");
  }
}
