/*
 * Factory for the DetailPlayerNetSpeedReportBlock binding of AdDetailModule. get() pulls the
 * block's MembersInjector from the stored provider, passes it to
 * module.provideDetailPlayerNetSpeedReportBlock, and returns the value after a null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.DetailPlayerNetSpeedReportBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailPlayerNetSpeedReportBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Provider of the MembersInjector for DetailPlayerNetSpeedReportBlock. It is invoked on each
   * get(), so the factory holds no resolved injector.
   */
  private final Provider<MembersInjector<DetailPlayerNetSpeedReportBlock>> providerProvider;

  public DetailPlayerNetSpeedReportBlockFactory(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerNetSpeedReportBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailPlayerNetSpeedReportBlock(module, providerProvider.get());
  }

  /**
   * Equivalent to the constructor; it only captures the module and provider, leaving all
   * resolution to get().
   */
  public static DetailPlayerNetSpeedReportBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<DetailPlayerNetSpeedReportBlock>> provider) {
    return new DetailPlayerNetSpeedReportBlockFactory(module, provider);
  }

  public static MembersInjector provideDetailPlayerNetSpeedReportBlock(
      AdDetailModule module, MembersInjector<DetailPlayerNetSpeedReportBlock> injector) {
    // A null return from the module throws NullPointerException with this message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideDetailPlayerNetSpeedReportBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
