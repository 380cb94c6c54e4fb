/*
 * Builds an IHostAction for the dependency graph. get() takes one value from each of four
 * providers and passes them, in constructor order, to HostModule.provideHostAction. The result is
 * null-checked before it is returned. The static create and provideHostAction members let callers
 * build the factory, or run the provision step, without holding a Provider. This class keeps no
 * result, so each get() asks every provider again and calls HostModule again.
 */
package com.bytedance.android.livesdkproxy.injection;

import android.content.Context;

import com.bytedance.android.livesdkapi.host.IHostAction;
import com.ss.android.ugc.core.depend.live.ISplashAdHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostActionFactory implements Factory<IHostAction> {
  private final Provider<Context> contextProvider;

  private final Provider<ISplashAdHelper> helperProvider;

  private final Provider<IVcdGrant> grantProvider;

  private final Provider<IUserCenter> centerProvider;

  public HostActionFactory(Provider<Context> contextProvider,
  Provider<ISplashAdHelper> helperProvider, Provider<IVcdGrant> grantProvider,
  Provider<IUserCenter> centerProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.grantProvider = grantProvider;
    this.centerProvider = centerProvider;
  }

  @Override
  public IHostAction get() {
    // Providers are read left to right, starting with the context. If one of them throws, the call
    // stops before HostModule runs.
    return provideHostAction(contextProvider.get(), helperProvider.get(), grantProvider.get(), centerProvider.get());
  }

  public static HostActionFactory create(Provider<Context> contextProvider,
  Provider<ISplashAdHelper> helperProvider, Provider<IVcdGrant> grantProvider,
  Provider<IUserCenter> centerProvider) {
    return new HostActionFactory(contextProvider, helperProvider, grantProvider, centerProvider);
  }

  public static IHostAction provideHostAction(Context context, ISplashAdHelper splashAdHelper,
  IVcdGrant iVcdGrant, IUserCenter iUserCenter) {
    // Preconditions.checkNotNull throws NullPointerException with this message if HostModule
    // returns null, so callers never receive null from here.
    return Preconditions.checkNotNull(HostModule.provideHostAction(context, splashAdHelper, iVcdGrant, iUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
