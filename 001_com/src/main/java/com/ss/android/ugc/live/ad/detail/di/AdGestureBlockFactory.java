/*
 * Dagger factory that turns a MembersInjector for AdGestureBlock into the binding returned by
 * AdBlockModule.provideAdGestureBlock. A component builds it through create with the module and an
 * injector provider. Each get call resolves the provider again and reruns the module method, so
 * this class caches nothing.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModule.AdBlockModule;
import com.ss.android.ugc.live.ad.detail.ui.block.AdGestureBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdGestureBlockFactory implements Factory<MembersInjector> {
  private final AdBlockModule module;

  private final Provider<MembersInjector<AdGestureBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideAdGestureBlock(module, injectorProvider.get());
  }

  public AdGestureBlockFactory(AdBlockModule module, Provider<MembersInjector<AdGestureBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static AdGestureBlockFactory create(AdBlockModule module,
      Provider<MembersInjector<AdGestureBlock>> injectorProvider) {
    return new AdGestureBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideAdGestureBlock(AdBlockModule instance,
      MembersInjector<AdGestureBlock> injector) {
    // A null from the module method becomes a NullPointerException with this message, because the
    // binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideAdGestureBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
