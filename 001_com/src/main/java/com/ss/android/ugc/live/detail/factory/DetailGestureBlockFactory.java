/*
 * Dagger factory whose provider yields injectors for DetailGestureBlock2, passed to the block
 * module's provideDetailGestureBlock. get() returns the module's result and repeats the provider
 * lookup and module call every time, since the factory keeps only those two references.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailGestureBlock2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailGestureBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  /**
   * This is typed for DetailGestureBlock2, which is the injector the module method receives.
   */
  private final Provider<MembersInjector<DetailGestureBlock2>> injectorProvider;

  public DetailGestureBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailGestureBlock2>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideDetailGestureBlock(module, injectorProvider.get());
  }

  public static DetailGestureBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailGestureBlock2>> injectorProvider) {  
    return new DetailGestureBlockFactory(module, injectorProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message below if the module yields null.
   */
  public static MembersInjector provideDetailGestureBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailGestureBlock2> injector) {
    return Preconditions.checkNotNull(instance.provideDetailGestureBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
