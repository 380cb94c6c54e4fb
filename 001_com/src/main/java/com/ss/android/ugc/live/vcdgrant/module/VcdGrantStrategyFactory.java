/*
 * Supplies IVcdGrant.Strategy to the Dagger graph. Each get() fetches an IUserCenter and an
 * ITTAccountUserCenter from their providers, in that order, and passes both to
 * VcdGrantModule.provideVcdGrantStrategy. Nothing is cached here, so each call asks the module
 * again. VcdGrantFactory and VcdGrantViewModelFactory take this strategy through their own
 * providers.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VcdGrantStrategyFactory implements Factory<IVcdGrant.Strategy> {
  private final VcdGrantModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ITTAccountUserCenter> ttAccountUserCenterProvider;

  public VcdGrantStrategyFactory(VcdGrantModule module, Provider<IUserCenter> userCenterProvider,
      Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.ttAccountUserCenterProvider = ttAccountUserCenterProvider;
  }

  @Override
  public IVcdGrant.Strategy get() {
    return provideVcdGrantStrategy(module, userCenterProvider.get(), ttAccountUserCenterProvider.get());
  }

  public static VcdGrantStrategyFactory create(VcdGrantModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
    // Static construction hook used when the graph is wired, holding the module and providers for
    // later get() calls.
    return new VcdGrantStrategyFactory(module, userCenterProvider, ttAccountUserCenterProvider);
  }

  public static IVcdGrant.Strategy provideVcdGrantStrategy(VcdGrantModule module,
      IUserCenter userCenter, ITTAccountUserCenter ttAccountUserCenter) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(module.provideVcdGrantStrategy(userCenter, ttAccountUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
