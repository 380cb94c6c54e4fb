/*
 * Factory for the SymphonySdkMediaBlock binding of AdDetailModule. Each get() obtains the
 * MembersInjector from the provider, gives it to module.provideSymphonySdkMediaBlock, and returns
 * the result once it passes the null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonySdkMediaBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * The SymphonySdkMediaBlock injector provider. It is called anew for every get(), never at
   * construction.
   */
  private final Provider<MembersInjector<SymphonySdkMediaBlock>> providerProvider;

  public SymphonySdkMediaBlockFactory(
      AdDetailModule module, Provider<MembersInjector<SymphonySdkMediaBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonySdkMediaBlock(module, providerProvider.get());
  }

  /**
   * Equivalent to the constructor; it only captures the arguments.
   */
  public static SymphonySdkMediaBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<SymphonySdkMediaBlock>> provider) {
    return new SymphonySdkMediaBlockFactory(module, provider);
  }

  public static MembersInjector provideSymphonySdkMediaBlock(
      AdDetailModule module, MembersInjector<SymphonySdkMediaBlock> injector) {
    // Null from the module becomes a NullPointerException with this message, so no null value
    // leaves the factory.
    return Preconditions.checkNotNull(module.provideSymphonySdkMediaBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
