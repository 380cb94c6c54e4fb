/*
 * Dagger factory for AdBlockModule.provideDetailBottomBlockGroupBlock, which here receives a
 * MembersInjector typed for AdBottomPaddingBlock. create stores the module and that injector
 * provider. On every get call the provider is read and the module method is called again. The
 * factory stores only its two constructor arguments, so nothing computed is reused.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModule.AdBlockModule;
import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailBottomBlockGroupBlockFactory implements Factory<MembersInjector> {
  private final AdBlockModule module;

  private final Provider<MembersInjector<AdBottomPaddingBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    return provideDetailBottomBlockGroupBlock(module, injectorProvider.get());
  }

  public DetailBottomBlockGroupBlockFactory(AdBlockModule module,
      Provider<MembersInjector<AdBottomPaddingBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static DetailBottomBlockGroupBlockFactory create(AdBlockModule module,
      Provider<MembersInjector<AdBottomPaddingBlock>> injectorProvider) {
    return new DetailBottomBlockGroupBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailBottomBlockGroupBlock(AdBlockModule instance,
      MembersInjector<AdBottomPaddingBlock> injector) {
    // If provideDetailBottomBlockGroupBlock returns null, this throws a NullPointerException with
    // the given message, because the method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideDetailBottomBlockGroupBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
