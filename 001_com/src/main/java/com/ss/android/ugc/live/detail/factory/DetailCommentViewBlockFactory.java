/*
 * Dagger factory that yields the DetailCommentViewBlock members injector. get() hands the injector
 * from its provider to the block module's provideDetailCommentViewBlock and returns the result.
 * The factory holds only the module and provider, so each call repeats both steps.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailCommentViewBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailCommentViewBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<MembersInjector<DetailCommentViewBlock>> injectorProvider;

  public DetailCommentViewBlockFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailCommentViewBlock>> injectorProvider) {  
    this.module = module;  
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is consulted here on every call, not once at construction.
    return provideDetailCommentViewBlock(module, injectorProvider.get());
  }

  public static DetailCommentViewBlockFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<MembersInjector<DetailCommentViewBlock>> injectorProvider) {  
    return new DetailCommentViewBlockFactory(module, injectorProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, so a non-null
   * injector is guaranteed.
   */
  public static MembersInjector provideDetailCommentViewBlock(DetailFragmentModule3.DetailBlockModule instance,
      MembersInjector<DetailCommentViewBlock> injector) {
    return Preconditions.checkNotNull(instance.provideDetailCommentViewBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
