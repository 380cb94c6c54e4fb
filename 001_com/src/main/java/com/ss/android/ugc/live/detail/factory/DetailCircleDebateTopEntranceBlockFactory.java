/*
 * Dagger factory whose provider yields injectors for CircleDebateEntranceBlock, passed to the
 * block module's provideDetailCircleDebateTopEntranceBlock. get() forwards the module's result,
 * and it does this afresh on every call because the factory keeps only its module and provider.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.CircleDebateEntranceBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailCircleDebateTopEntranceBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * This is typed for CircleDebateEntranceBlock, which is the injector the module method receives.
   */
  private final Provider<MembersInjector<CircleDebateEntranceBlock>> injectorProvider;

  public DetailCircleDebateTopEntranceBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<CircleDebateEntranceBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is resolved here, not in the constructor.
    return provideDetailCircleDebateTopEntranceBlock(module, injectorProvider.get());
  }

  public static DetailCircleDebateTopEntranceBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<CircleDebateEntranceBlock>> injectorProvider) {  
    return new DetailCircleDebateTopEntranceBlockFactory(module, injectorProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below,
   * so get() never returns null.
   */
  public static MembersInjector provideDetailCircleDebateTopEntranceBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<CircleDebateEntranceBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailCircleDebateTopEntranceBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
