/*
 * Supplies IVcdGrant to the Dagger graph by handing a strategy from its provider to
 * VcdGrantModule.provideVcdGrant. A strategy is requested and the module is called on every get();
 * no result is kept here.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VcdGrantFactory implements Factory<IVcdGrant> {
  private final VcdGrantModule module;

  private final Provider<IVcdGrant.Strategy> strategyProvider;

  public VcdGrantFactory(VcdGrantModule module, Provider<IVcdGrant.Strategy> strategyProvider) {
    this.module = module;
    this.strategyProvider = strategyProvider;
  }

  @Override
  public IVcdGrant get() {
    return provideVcdGrant(module, strategyProvider.get());
  }

  public static VcdGrantFactory create(VcdGrantModule module,
      Provider<IVcdGrant.Strategy> strategyProvider) {
    return new VcdGrantFactory(module, strategyProvider);
  }

  public static IVcdGrant provideVcdGrant(VcdGrantModule module, IVcdGrant.Strategy strategy) {
    // A null from the module becomes a NullPointerException carrying this message, rather than an
    // injected null.
    return Preconditions.checkNotNull(module.provideVcdGrant(strategy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
