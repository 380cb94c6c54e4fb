/*
 * Exposes DetailBlockModule.provideSymphonySdkMediaBlock as a Factory of raw MembersInjector. Each
 * get() takes the typed injector for SymphonySdkMediaBlock from injectorProvider, hands it to the
 * module and returns the result after a null check. The static method follows the same path
 * without a factory instance.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.ad.detail.ui.block.SymphonySdkMediaBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymphonySdkMediaBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<SymphonySdkMediaBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // Nothing is cached, so a second call asks the provider and the module again.
    return provideSymphonySdkMediaBlock(module, injectorProvider.get());
  }

  public SymphonySdkMediaBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<SymphonySdkMediaBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static SymphonySdkMediaBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<SymphonySdkMediaBlock>> injectorProvider) {
    return new SymphonySdkMediaBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideSymphonySdkMediaBlock(
      DetailFragmentModule3.DetailBlockModule module,
      MembersInjector<SymphonySdkMediaBlock> injector) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSymphonySdkMediaBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
