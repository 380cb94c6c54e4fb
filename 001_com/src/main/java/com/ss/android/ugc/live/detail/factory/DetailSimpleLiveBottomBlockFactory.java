/*
 * Wraps SimpleLiveBlockModule.provideDetailSimpleLiveBottomBlock as a Factory. get() reads the
 * typed injector for DetailSimpleLiveBottomBlock from its provider, passes it to the module and
 * returns the result as a raw MembersInjector. The static method lets callers make the same
 * checked call without building a factory.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.ui.block.DetailSimpleLiveBottomBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailSimpleLiveBottomBlockFactory implements Factory<MembersInjector> {
  private final DetailFragmentModule3.SimpleLiveBlockModule module;

  private final Provider<MembersInjector<DetailSimpleLiveBottomBlock>> injectorProvider;

  @Override
  public MembersInjector get() {
    // The provider is read on every call, so this class caches nothing.
    return provideDetailSimpleLiveBottomBlock(module, injectorProvider.get());
  }

  public DetailSimpleLiveBottomBlockFactory(DetailFragmentModule3.SimpleLiveBlockModule module,
      Provider<MembersInjector<DetailSimpleLiveBottomBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  public static DetailSimpleLiveBottomBlockFactory create(
      DetailFragmentModule3.SimpleLiveBlockModule module,
      Provider<MembersInjector<DetailSimpleLiveBottomBlock>> injectorProvider) {
    return new DetailSimpleLiveBottomBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailSimpleLiveBottomBlock(
      DetailFragmentModule3.SimpleLiveBlockModule module,
      MembersInjector<DetailSimpleLiveBottomBlock> injector) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideDetailSimpleLiveBottomBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
