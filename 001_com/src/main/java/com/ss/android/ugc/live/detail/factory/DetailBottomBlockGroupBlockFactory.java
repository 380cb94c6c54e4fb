/*
 * Dagger factory whose provider yields injectors typed for AdBottomPaddingBlock, while the module
 * method it calls is provideDetailBottomBlockGroupBlock. get() passes the provider's injector to
 * that method and returns the result. The lookup is repeated on every call.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.AdBottomPaddingBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailBottomBlockGroupBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * This is typed for AdBottomPaddingBlock, and that injector is what the module method receives.
   */
  private final Provider<MembersInjector<AdBottomPaddingBlock>> injectorProvider;

  public DetailBottomBlockGroupBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdBottomPaddingBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailBottomBlockGroupBlock(module, injectorProvider.get());
  }

  public static DetailBottomBlockGroupBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<AdBottomPaddingBlock>> injectorProvider) {  
    return new DetailBottomBlockGroupBlockFactory(module, injectorProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below, so callers never
   * get null.
   */
  public static MembersInjector provideDetailBottomBlockGroupBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<AdBottomPaddingBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailBottomBlockGroupBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
